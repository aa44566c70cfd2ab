/*
 * Custom layout that shows one payment card as a four-row list: card number, expiry date, a
 * default-card switch and a remove footer. inject gets the presenter from the injector, keyed on
 * this view and the hosting fragment. init sets up the collapsing title and the list's row
 * layouts. Each render then rebinds the rows from the given state. Row actions go to the
 * presenter: toggling the switch calls setDefaultCard, and tapping the footer asks for the remove
 * dialog. Because those listeners read the lateinit presenter, inject must have run before any of
 * them fires.
 */
package com.talronor.clm.mobileapp.payments.presentation.carddetails

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.view.HorizontalDividerItemDecoration
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.payments.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

class CardDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CLMConstraintLayout(context, attrs, defStyleAttr), PaymentContract.CardDetailsView {
    companion object {
        /**
         * Navigation point that ties this screen to the screen_card_details layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_card_details)
    }

    /**
     * Set in inject; reading it earlier throws because it is lateinit.
     */
    override lateinit var presenter: PaymentContract.CardDetailsPresenter

    override fun render(state: PaymentContract.CardDetailsViewState) {
        // Each render hands the list a new Renderable that captures this state, so the bound rows
        // reflect the state passed last.
        findViewById<CLMListView>(R.id.listCardDetails).render(object : Architecture.CLMListView.Renderable {
            // The row count is fixed. Positions 0 to 3 map to types through getViewTypeForPos.
            override val size = 4

            override fun bindView(view: View, position: Int) {

                when (getViewTypeForPos(position)) {
                    Architecture.CLMListView.ViewType.ITEM_TYPE -> {
                        // Rows 0 and 1 share ITEM_TYPE and its layout, so the position decides
                        // which label and value are written.
                        if (position == 1) {
                            view.findViewById<CLMLabel>(R.id.label).text = context.getString(R.string.labels_cma_payments_validation_date)
                            // Month is zero-padded to two digits, for example 3 becomes "03".
                            val month = "%02d".format(state.paymentMethod.expiresMonth)
                            // Keeps only the last two characters of the year, for example 2027
                            // becomes "27".
                            val year = state.paymentMethod.expiresYear.toString().substring(state.paymentMethod.expiresYear.toString().length - 2, state.paymentMethod.expiresYear.toString().length)
                            view.findViewById<CLMLabel>(R.id.value).text = context.getString(R.string.labels_cma_payments_expiry_date, month, year)
                        } else if(position == 0){
                            view.findViewById<CLMLabel>(R.id.label).text = context.getString(R.string.labels_cma_payments_card_number)
                            val last4 =  state.paymentMethod.last4
                            // Only the last four digits of the card are shown, formatted through
                            // the card identifier string.
                            view.findViewById<CLMLabel>(R.id.value).text = context.getString(R.string.labels_cma_payments_card_identifier, last4)
                        }
                    }
                    PaymentContract.VIEW_TYPE_DEFAULT -> {
                        view.findViewById<CLMSwitch>(R.id.defaultCardValue).setChecked(state.paymentMethod.isDefault)
                        // A card that is already default gets a locked switch and no change
                        // listener. Only a non-default card can be toggled here.
                        if (state.paymentMethod.isDefault)
                            disableSwitch(view)
                        else
                            view.findViewById<CLMSwitch>(R.id.defaultCardValue).setOnCheckedChangeListener { buttonView, isChecked ->
                                presenter.setDefaultCard(isChecked)
                                // The switch locks as soon as it is toggled, before the view model
                                // reports success.
                                disableSwitch(view)
                            }

                    }
                    Architecture.CLMListView.ViewType.FOOTER_TYPE -> {
                        // Tapping the footer opens a confirmation dialog through the presenter
                        // instead of removing the card directly.
                        view.setOnClickListener {
                            presenter.showDialogRemove()
                        }
                    }
                }
            }

            // Any position from 3 up is the footer; with size 4, that is only position 3.
            override fun getViewTypeForPos(position: Int) = when (position) {
                0 -> Architecture.CLMListView.ViewType.ITEM_TYPE
                1 -> Architecture.CLMListView.ViewType.ITEM_TYPE
                2 -> PaymentContract.VIEW_TYPE_DEFAULT
                else -> Architecture.CLMListView.ViewType.FOOTER_TYPE
            }
        })
    }

    /**
     * Locks the inner switch: it stops being clickable, activated or focusable, so it no longer
     * reacts as a control.
     */
    private fun disableSwitch(view: View) {
        view.findViewById<CLMSwitch>(R.id.defaultCardValue).clmSwitchs.isClickable = false
        view.findViewById<CLMSwitch>(R.id.defaultCardValue).clmSwitchs.isActivated = false
        view.findViewById<CLMSwitch>(R.id.defaultCardValue).clmSwitchs.isFocusable = false
        view.findViewById<CLMSwitch>(R.id.defaultCardValue).clmSwitchs.isFocusableInTouchMode = false
        // Returning true consumes the event. ACTION_DOWN and ACTION_UP return false and fall
        // through to the switch's own touch handling, while every other action is swallowed.
        view.findViewById<CLMSwitch>(R.id.defaultCardValue).clmSwitchs.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP -> {

                    false
                }
                else -> {
                    true
                }
            }
        }
    }

    override fun inject(fragment: BaseFragment) {
        super<PaymentContract.CardDetailsView>.inject(fragment)
        // The injector is given this view and the fragment as a pair, and it builds the presenter
        // from them.
        presenter = injector(context).with(Pair<PaymentContract.CardDetailsView, Fragment>(this, fragment)).instance<PaymentContract.CardDetailsPresenter>()
    }

    override fun init() {
        // The base init runs before the title and list setup.
        super<PaymentContract.CardDetailsView>.init()
        initTitle()

        initList()
    }

    private fun initTitle() {

        // The AppBarLayout offset is 0 when expanded and grows negative as it collapses. With a
        // 120 px title, an offset of -119 gives 1, so the large title fades out and the toolbar
        // title fades in.
        val listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (findViewById<CLMLabel>(R.id.addPaymentTitle).height + verticalOffset <= 1) {
                findViewById<CLMLabel>(R.id.addPaymentTitle).animate().alpha(0f)
                findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.labels_cma_payments_add_method)
            } else {
                findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                val toolbar: ToolbarContract.View = findViewById<CLMToolbar>(R.id.toolbar)
                // The toolbar title is cleared while the large title is visible, so the text is
                // not shown twice.
                toolbar.setTitle("")
                findViewById<CLMLabel>(R.id.addPaymentTitle).animate().alpha(1f)
            }
        }
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(listener)
    }

    private fun initList() {
        findViewById<CLMListView>(R.id.listCardDetails).setHasStableIds(true)
        // Each view type is mapped to one layout; rows 0 and 1 both inflate item_card_number.
        findViewById<CLMListView>(R.id.listCardDetails).setViewTypes(listOf(
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.ITEM_TYPE, R.layout.item_card_number),
                Architecture.CLMListView.ViewType(PaymentContract.VIEW_TYPE_DEFAULT, R.layout.item_card_default),
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.FOOTER_TYPE, R.layout.item_remove_payment)
        ))
        // No divider above the first row; every row, the remove footer too, gets one below.
        findViewById<CLMListView>(R.id.listCardDetails).addItemDecoration(HorizontalDividerItemDecoration(findViewById<CLMListView>(R.id.listCardDetails).context, hasDividerBeforeFirstItem = false))
    }

}
