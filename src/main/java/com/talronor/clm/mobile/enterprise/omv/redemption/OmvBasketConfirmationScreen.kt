/*
 * Shows the basket confirmation screen as a custom layout that passes user actions to a presenter.
 * inject must run before anything reads presenter, because it assigns that lateinit field and then
 * reads the presenter's donation and reward arguments to choose the secondary button's label and
 * handler. init sets up the toolbar and the coupon list. doneClicks and rewardClicks expose button
 * taps as Rx streams, and render draws nothing.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_basket_confirmation_omv.view.*

class OmvBasketConfirmationScreen(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
                        : CLMRelativeLayout(context, attrs, defStyleAttr), BasketContract.BasketConfirmationView {

    // Code-only constructor passes null attributes, and the two-argument constructor then supplies
    // a default style of 0.
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    // ENTRY links this screen to its layout resource as a navigation point, and it can be read
    // without creating an instance.
    companion object {
        //region CONST

        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_confirmation_omv)

        //endregion
    }

    //region MEMBERS

    override lateinit var presenter: BasketContract.BasketConfirmationPresenter

    //endregion


    //region METHODS



    override fun init() {
        super.init()

        // The toolbar uses its default state with the left icon hidden, so the close icon set next
        // is its only action icon. doneClicks listens to that icon.
        basketConfirmationToolbar.setState(ToolbarContract.State.DEFAULT)
        basketConfirmationToolbar.iconLeft?.visibility = View.GONE

        basketConfirmationToolbar
            .setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.close_button_black))

        // Switches the coupon list's orientation mode and gives each coupon row the confirmation
        // item layout.
        basketConfirmationCouponsList.toggleOrientantionMode()
        basketConfirmationCouponsList.setLayout(R.layout.item_basket_confirmation_coupon)

    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The app-wide injector is cast to KodeinAwareBase so the presenter can be built with this
        // view and the fragment passed together as a Pair.
        val injector = context.injector() as KodeinAwareBase
        presenter = injector.with(
            Pair<BasketContract.BasketConfirmationView, Fragment>(this, fragment)
        ).instance<BasketContract.BasketConfirmationPresenter>()


        // A single-catalog button is used only when exactly one flag is set. For example, donation
        // true and reward false makes hideViewReward true, so the button continues to donations.
        // When both flags are true or both are false, the else branch runs and the button
        // continues to any catalog.
        val hideViewReward = presenter.donationArgument && !presenter.rewardArgument
        val hideViewDonate = !presenter.donationArgument && presenter.rewardArgument


        when {
            hideViewReward -> {
                secondButtonAction.text =context.getString(R.string.rewards_confirmation_dialog_continue_shopping_donations)
                secondButtonAction.setOnClickListener { presenter.onContinueDonationsClicked() }
            }
            hideViewDonate -> {
                secondButtonAction.text = context.getString(R.string.rewards_confirmation_dialog_continue_shopping)
                secondButtonAction.setOnClickListener { presenter.onContinueRewardsClicked() }
            }
            else -> {
                secondButtonAction.text = context.getString(R.string.rewards_confirmation_dialog_continue_shopping_all)
                secondButtonAction.setOnClickListener { presenter.onContinueAnyClicked() }
            }
        }


        // A tap anywhere on the toolbar, not only on an icon, also continues to any catalog.
        basketConfirmationToolbar.setOnClickListener { presenter.onContinueAnyClicked() }


    }


    // The success state is accepted but not drawn, so the screen stays as init and inject left it.
    override fun render(state: BasketContract.BasketSuccessfulTransactionState) {

    }


    /*
     *   UserActions
     */


    override  fun doneClicks(): Observable<Any> =
        Observable.merge(
            RxView.clicks(basketConfirmationToolbar.iconRightSecond!!),
            RxView.clicks(secondButtonAction))


    // Only the primary button is reported as a reward tap. doneClicks above merges the toolbar's
    // second right icon with the secondary button, so a tap on either counts as done.
    override  fun rewardClicks(): Observable<Any> =
        RxView.clicks(firstButtonAction)




    //endregion


}
