/*
 * Shows the payment methods as a single-choice radio list with an add-payment row at the end, and
 * hands the chosen index to the presenter. The presenter is resolved in inject, so inject must run
 * before the done or retry button is tapped. init wires those buttons and the list's row types.
 * Each render call switches between the retry and done buttons and rebuilds the list from the
 * state's payment list. The user's pick lives in positionChecked, which the row bindings, the
 * click handlers and the button callbacks all share.
 */
package com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.HorizontalDividerItemDecoration
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

class ChoosePaymentMethodScreen @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0)
                                                          : CLMConstraintLayout(context, attrs, defStyleAttr)
                                                          , PaymentContract.ChoosePaymentMethodView {
    companion object {
        /**
         * Navigation target for this screen, keyed by the screen_choose_payment layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_choose_payment)
    }

    override lateinit var presenter: PaymentContract.ChoosePaymentMethodPresenter

    /**
     * Index into the state's payment list of the row the user picked, or of the selected method
     * found while binding. It stays null until one of these happens, and the done and retry
     * buttons then pass null on.
     */
    var positionChecked: Int? = null

    /**
     * Exactly one of the retry and done buttons is visible after each render, chosen by
     * state.isShowRetry.
     */
    override fun render(state: PaymentContract.ChoosePaymentMethodViewState) {
        if(state.isShowRetry){
            findViewById<CLMButton>(R.id.retryButton).visibility = View.VISIBLE
            findViewById<CLMButton>(R.id.doneButton).visibility = View.GONE
        }
        else{
            findViewById<CLMButton>(R.id.retryButton).visibility = View.GONE
            findViewById<CLMButton>(R.id.doneButton).visibility = View.VISIBLE
        }

        findViewById<CLMListView>(R.id.paymentList).render(object: Architecture.CLMListView.Renderable{
            // Payment methods plus the trailing "add payment" footer
            override val size: Int = if(state.paymentList.isNotEmpty()) state.paymentList.size + 1 else 1

            override fun bindView(view: View, position: Int) {

                // The radio state comes from the first source that applies: the user's pick, else
                // the methods flagged selected, else the default ones. For example, with three
                // methods where index 1 is selected and nothing picked yet, binding row 1 checks
                // it and stores 1 in positionChecked, so later binds take the first branch.
                if(getViewTypeForPos(position) == ViewType.ITEM_TYPE) {
                    val payment = state.paymentList[position]
                    if (positionChecked != null) {
                        if (position != positionChecked) view.findViewById<CLMRadioButton>(R.id.choosePaymentRadioButton).uncheck()
                        else view.findViewById<CLMRadioButton>(R.id.choosePaymentRadioButton).check()
                    } else if (state.paymentList.any { it.isSelected }) {
                        view.findViewById<CLMRadioButton>(R.id.choosePaymentRadioButton).radioButton.isChecked = payment.isSelected
                        if (payment.isSelected) positionChecked = position
                    }
                    else view.findViewById<CLMRadioButton>(R.id.choosePaymentRadioButton).radioButton.isChecked = payment.isDefault

                    val cardType = payment.identifier
                    val lastDigits = payment.last4
                    view.findViewById<CLMLabel>(R.id.creadotCardNumber).text = context.getString(R.string.labels_cma_payments_card_identifier, lastDigits)
                    view.findViewById<CLMTintableImageView>(R.id.paymentMethodImage).background = when (cardType) {
                        "visa" -> context.getDrawable(R.drawable.visa)
                        "mastercard" -> context.getDrawable(R.drawable.masterdard)
                        else -> context.getDrawable(R.drawable.visa)
                    }
                    // Tapping records this row and rebinds the whole list, so the previously
                    // checked row runs the first branch again and is unchecked.
                    view.findViewById<CLMRadioButton>(R.id.choosePaymentRadioButton).radioButton.setOnClickListener {
                        positionChecked = position
                        findViewById<CLMListView>(R.id.paymentList).notifyDataSetChanged()
                    }
                }else if(getViewTypeForPos(position) == ViewType.FOOTER_TYPE){
                    // The footer row only forwards to the presenter's navigateToPayments, and it
                    // is present even when the list is empty.
                    view.setOnClickListener {
                        presenter.navigateToPayments()
                    }
                }
            }

            // The footer sits at the index equal to the list size, one past the last method. With
            // 3 methods, positions 0 to 2 are items and 3 is the footer, which matches the size of
            // 4 above.
            override fun getViewTypeForPos(position: Int): Int {
                return if(state.paymentList.size == position ){
                    ViewType.FOOTER_TYPE
                }else ViewType.ITEM_TYPE
            }
        })
    }

    override fun inject(fragment: BaseFragment) {
        super<PaymentContract.ChoosePaymentMethodView>.inject(fragment)
        // After the contract's own inject step, the presenter is looked up through the Kodein
        // injector, with this view and the hosting fragment as the context pair.
        presenter = context.injector().with(Pair<PaymentContract.ChoosePaymentMethodView, Fragment>(this, fragment)).instance()
    }
    override fun init() {
        super<PaymentContract.ChoosePaymentMethodView>.init()
        initList()
        findViewById<CLMButton>(R.id.doneButton).setOnClickListener {
            // positionChecked may still be null here if no row was picked or flagged selected, and
            // the presenter receives it as is.
            presenter.backBasket(positionChecked)
        }
        findViewById<CLMButton>(R.id.retryButton).setOnClickListener {
            presenter.retryPayment(positionChecked)
            // After one tap the retry button is dimmed and disabled, so repeat taps send no
            // further retry requests. Nothing in this class enables it again, because render only
            // changes its visibility.
            findViewById<CLMButton>(R.id.retryButton).alpha = 0.5f
            findViewById<CLMButton>(R.id.retryButton).isEnabled = false
        }
    }
    private fun initList(){
        findViewById<CLMListView>(R.id.paymentList).setHasStableIds(true)
        // These map the two ids returned by getViewTypeForPos to layouts: the footer gets the
        // add-payment row and items get the radio row.
        findViewById<CLMListView>(R.id.paymentList).setViewTypes(listOf(
                ViewType(ViewType.FOOTER_TYPE, R.layout.item_add_payment),
                ViewType(ViewType.ITEM_TYPE, R.layout.item_choose_payment)
        ))

        // The divider decoration also draws a line above the first row.
        findViewById<CLMListView>(R.id.paymentList).addItemDecoration(HorizontalDividerItemDecoration(findViewById<CLMListView>(R.id.paymentList).context, hasDividerBeforeFirstItem = true))
    }
    private fun initTitle(){
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if(findViewById<CLMLabel>(R.id.paymentTitle).height + verticalOffset <= 1){
                findViewById<CLMLabel>(R.id.paymentTitle).animate().alpha(0f)
                findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.labels_cma_payments_choose_creditCard_title)
            }else{
                findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                findViewById<CLMToolbar>(R.id.toolbar).setTitle("")
                findViewById<CLMLabel>(R.id.paymentTitle).animate().alpha(1f)
            }
        })
    }
}
