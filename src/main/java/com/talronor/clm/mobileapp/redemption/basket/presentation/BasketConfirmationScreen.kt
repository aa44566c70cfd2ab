/*
 * Shows the confirmation screen after a basket transaction as a custom layout that also acts as
 * the view in the basket confirmation contract. `init` sets up the toolbar and coupon list, and
 * `inject` resolves the presenter from Kodein using this view and its hosting fragment.
 * `doneClicks` and `rewardClicks` expose button taps as Rx streams. `render` takes a
 * `BasketSuccessfulTransactionState`, writes the order id into the title, switches between the
 * empty and non-empty layouts, and binds each coupon as a card item.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketConfirmationPresenter
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketConfirmationView
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketSuccessfulTransactionState
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_basket_confirmation.view.*

open class BasketConfirmationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLMRelativeLayout(context, attrs, defStyleAttr), BasketConfirmationView {

    // Navigation point for this screen, keyed by its layout resource.
    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_confirmation)
    }

    // Assigned only in `inject`, so a coupon click reaching `onItemClick` before injection would
    // throw `UninitializedPropertyAccessException`.
    override lateinit var presenter: BasketConfirmationPresenter

    // Runs the contract's default `init` first, then hides the left icon and puts the close
    // drawable in the second right slot, which `doneClicks` later reads.
    override fun init() {
        super<BasketConfirmationView>.init()
        basketConfirmationToolbar.setState(ToolbarContract.State.DEFAULT)
        basketConfirmationToolbar.iconLeft?.isVisible = false
        basketConfirmationToolbar.setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.close_button_blue))
        // The item layout set here must contain `basketConfirmationCouponItem`, because `bindView`
        // looks that id up in every row.
        basketConfirmationCouponsList.toggleOrientantionMode()
        basketConfirmationCouponsList.setLayout(R.layout.item_basket_confirmation_coupon)
    }

    override fun inject(fragment: BaseFragment) {
        super<BasketConfirmationView>.inject(fragment)
        // The presenter comes from a Kodein binding keyed by the (view, fragment) pair, so it is
        // tied to this exact view and fragment instance.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<BasketContract.BasketConfirmationView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    // Both the toolbar close icon and the second button count as "done"; the `!!` throws if `init`
    // has not placed an icon in that slot.
    override fun doneClicks(): Observable<Any> {
        return Observable.merge(
            RxView.clicks(basketConfirmationToolbar.iconRightSecond!!),
            RxView.clicks(secondButtonAction)
        )
    }

    // Only the first button emits reward clicks.
    override fun rewardClicks(): Observable<Any> {
        return RxView.clicks(firstButtonAction)
    }

    override fun render(state: BasketSuccessfulTransactionState) {
      basketConfirmationTitle.text = context.getString(R.string.labels_cma_redemption_basket_confirmation_title, state.orderId)
        // With zero coupons the placeholder and thank-you text show and the description hides;
        // with one or more the visibility is reversed. The list is still rendered either way, with
        // size 0 when empty.
        if (state.coupons.isEmpty()) {
            basketConfirmationCouponsDescriptionText.isVisible = false
            placeholder.isVisible = true
            basketConfirmationThankYouText.isVisible = true
        } else {
            placeholder.isVisible = false
            basketConfirmationThankYouText.isVisible = false
            basketConfirmationCouponsDescriptionText.isVisible = true
        }
        basketConfirmationCouponsList.render(object : Architecture.CLMListView.Renderable {
            // The size is taken from the state passed to this `render` call, so rows and clicks
            // always index that same coupon list.
            override val size: Int = state.coupons.size

            override fun bindView(view: View, position: Int) {
                val coupon = state.coupons[position]
                // Only the coupon's `type` (an empty string if null) and `typeName` vary per row;
                // every other card argument is the same for all rows.
                view.findViewById<CLMCardItemView>(R.id.basketConfirmationCouponItem)
                    .render(
                        CLMCardItem(
                            null,
                            null,
                            null,
                            coupon.type.orEmpty(),
                            null,
                            true,
                            coupon.typeName,
                            0,
                            null,
                            null,
                            false,
                            null,
                            1,
                            null,
                            true
                        )
                    )
            }

            // Hands the tapped coupon from this state straight to the presenter.
            override fun onItemClick(item: View, position: Int) {
                presenter.onCouponClicked(state.coupons[position])
            }
        })
    }
}
