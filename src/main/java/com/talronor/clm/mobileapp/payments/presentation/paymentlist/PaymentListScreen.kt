/*
 * Android view for the payment list that shows the add-method button clicks as a stream and turns
 * each PaymentListViewState into payment rows plus a footer row. Row and footer taps go back to
 * the presenter. The presenter is resolved from Kodein in inject. init sets up the collapsing
 * title and the list's view types, so both are ready before the first render. As the app bar
 * collapses, the large title fades out and the toolbar title fades in.
 */
package com.talronor.clm.mobileapp.payments.presentation.paymentlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType.Companion.FOOTER_TYPE
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType.Companion.ITEM_TYPE
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.HorizontalDividerItemDecoration
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentListView
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentListViewState
import com.talronor.clm.mobileapp.payments.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_payment_list.view.*

class PaymentListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CLMConstraintLayout(context, attrs, defStyleAttr), PaymentListView {

    companion object {
        /**
         * Navigation target that inflates this screen's layout.
         */
        val ENTRY = NavigationPoint(R.layout.screen_payment_list)
    }

    override lateinit var presenter: PaymentContract.PaymentListPresenter

    override fun addPaymentMethodPressed(): Observable<Any> {
        // Emits one item per click on the standalone add-method button; the presenter subscribes
        // to this in its init block.
        return RxView.clicks(addMethodButton)
    }

    override fun render(state: PaymentListViewState) {
        paymentList.render(object : Renderable {

            // One extra row for the add-payment footer when the list is not empty
            override val size: Int = if (state.paymentList.isNotEmpty()) state.paymentList.size + 1 else 0

            // The footer sits at the index equal to the item count; for example, 3 methods give
            // item rows at positions 0 to 2 and the footer at 3.
            override fun getViewTypeForPos(position: Int): Int {
                return if (state.paymentList.size == position) FOOTER_TYPE
                else ITEM_TYPE
            }

            override fun bindView(view: View, position: Int) {

                if (getViewTypeForPos(position) == ITEM_TYPE) {
                    val item = state.paymentList[position]
                    // Only the method flagged as default shows the label; the others hide it with
                    // GONE so it takes no space.
                    view.findViewById<CLMLabel>(R.id.defaultLabel).visibility = if (item.isDefault) View.VISIBLE else View.GONE

                    val identifier = item.identifier
                    val last4 = item.last4
                    // The card text is a string resource formatted with the method's last four
                    // digits.
                    view.findViewById<CLMLabel>(R.id.creadotCardNumber)
                            .text = context.getString(R.string.labels_cma_payments_card_identifier, last4)

                    // Any identifier other than "visa" or "mastercard" falls back to the visa
                    // drawable.
                    view.findViewById<CLMTintableImageView>(R.id.paymentMethodImage)
                            .background = when (identifier) {
                        "visa" -> context.getDrawable(R.drawable.visa)
                        "mastercard" -> context.getDrawable(R.drawable.masterdard)
                        else -> context.getDrawable(R.drawable.visa)
                    }
                } else if (getViewTypeForPos(position) == FOOTER_TYPE) {
                    // A footer tap follows the same route as the standalone add-method button.
                    view.setOnClickListener { presenter.navigateToPayments() }
                }
            }

            override fun onItemClick(item: View, position: Int) {
                presenter.navigateToDetails(state.paymentList[position].id)
            }
        })

        // With no methods the list size is 0 and no footer row exists, so the standalone button
        // takes its place; with any methods the button is hidden and the footer row serves
        // instead.
        if (state.paymentList.isEmpty()) addMethodButton.visibility = VISIBLE
        else addMethodButton.visibility = GONE
    }

    override fun inject(fragment: BaseFragment) {
        super<PaymentListView>.inject(fragment)
        // Resolves the presenter with this view and its host fragment as the factory argument, so
        // the presenter it builds is bound to this instance.
        presenter = injector(context).with(Pair<PaymentListView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<PaymentListView>.init()
        initTitle()
        initList()
    }

    private fun initList() {
        paymentList.setHasStableIds(true)
        // Maps the footer and item types to their row layouts; getViewTypeForPos in render picks
        // between them per position.
        paymentList.setViewTypes(listOf(ViewType(ViewType.FOOTER_TYPE, R.layout.item_add_payment), ViewType(ViewType.ITEM_TYPE, R.layout.item_payment_method)))
        paymentList.setLayout(R.layout.item_payment_method)
        // No divider is drawn above the first row.
        paymentList.addItemDecoration(HorizontalDividerItemDecoration(paymentList.context, hasDividerBeforeFirstItem = false))
    }

    private fun initTitle() {
        // verticalOffset is 0 when the bar is fully expanded and negative while collapsing. Once
        // the large title's height plus the offset is at most 1 (for example, height 120 and
        // offset -119 give 1), the title counts as scrolled away and the toolbar title takes over.
        val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            if (paymentTitle.height + verticalOffset <= 1) {
                paymentTitle.animate().alpha(0f)
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                toolbar.setTitle(R.string.labels_cma_payments_title)
            } else {
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                // Clearing the toolbar title keeps it from showing next to the large title while
                // the bar is expanded.
                toolbar.setTitle("")
                paymentTitle.animate().alpha(1f)
            }
        }
        appbar.addOnOffsetChangedListener(onOffsetChangedListener)
    }
}
