/*
 * Renders the redemption basket summary as a custom layout that implements the basket summary view
 * contract. Once inject has resolved the presenter, each call to render takes one view state and
 * fills in, in order, the transaction totals, the basket item list, the delivery address, invoice
 * address and comment sections, and the payment section. One PriceRenderer is shared by the totals
 * and the item rows, and its currency symbol is refreshed at the start of every render. The
 * delivery and payment sections together decide whether the order button is enabled. User input
 * leaves the view only as RxJava click streams exposed through the contract.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.PriceRenderer
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.BasketPointBalance
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_basket_summary.view.*
import kotlinx.android.synthetic.main.screen_basket_summary.view.*
import java.util.Locale
import java.util.concurrent.TimeUnit

class BasketSummaryScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLMRelativeLayout(context, attrs, defStyleAttr), BasketContract.BasketSummaryView {

    companion object {
        /**
         * Navigation point that ties this screen to the screen_basket_summary layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_summary)
    }

    /**
     * Assigned in inject; because it is lateinit, reading it before inject has run throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BasketContract.BasketSummaryPresenter
    /**
     * Resolved through Kodein with this view's context as the binding argument, and used by item
     * rows to load reward images.
     */
    private val imageRenderer: ImageRenderer = context.injector.with(context).instance()
    private val styleResolver: CLMResourcesResolver = context.injector.instance()
    /**
     * Shared by the totals and the item rows; render resets its defaultCurrencySymbol from the
     * state on every call.
     */
    private val priceRenderer = PriceRenderer(context)

    /**
     * One-time setup of static content: section titles, the item row layout, faint section
     * backgrounds (alpha 0.03) and a horizontal divider between list rows.
     */
    override fun init() {
        basketSummaryToolbar.hideBackgroundImage()
        basketSummaryToolbar.setTitle(R.string.labels_cma_redemption_basket_summary_title)

        basketSummaryAddressLayout.basketSummaryOptionItemTitle.setText(R.string.labels_cma_core_common_data_address)
        basketSummaryPaymentLayout.basketSummaryOptionItemTitle.setText(R.string.labels_cma_redemption_basket_payment)
        basketSummaryAddressInvoiceLayout.basketSummaryOptionItemTitle.setText(R.string.labels_cma_redemption_basket_invoice)
        basketSummaryCommentLayout.basketSummaryOptionItemTitle.setText(R.string.labels_cma_redemption_basket_comment)
        // The row layout must be set before renderBasketItems binds rows, because bindView looks
        // up views from item_basket_summary.
        basketSummaryList.setLayout(R.layout.item_basket_summary)

        basketSummaryAddressLayout.backgroundItem.alpha = 0.03f
        basketSummaryAddressInvoiceLayout.backgroundItem.alpha = 0.03f
        basketSummaryCommentLayout.backgroundItem.alpha = 0.03f
        basketSummaryPaymentLayout.backgroundItem.alpha = 0.03f
        val itemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        // getDrawable returns null when the resource cannot be loaded, so the !! turns that case
        // into a crash during init.
        val horizontalDivider = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!
        itemDecoration.setDrawable(horizontalDivider)
        basketSummaryList.addItemDecoration(itemDecoration)
    }

    override fun inject(fragment: BaseFragment) {
        // Runs the BasketSummaryView interface's own inject first, then resolves the presenter
        // bound to this view and its fragment.
        super<BasketContract.BasketSummaryView>.inject(fragment)
        presenter = context.injector.with(Pair<BasketContract.BasketSummaryView, androidx.fragment.app.Fragment>(this, fragment)).instance()

    }

    /**
     * updatePriceRenderer must run first, because both the totals and the item rows format through
     * priceRenderer and need the current currency symbol.
     */
    override fun render(state: BasketContract.BasketSummaryViewState) {
        updatePriceRenderer(state)
        renderTransactionPriceDetails(state)
        renderBasketItems(state.basketItems, state.defaultCurrencySymbol)
        // The returned flag is true only when a delivery address is present, and it gates the
        // payment step below.
        val isDelivery = renderDeliveryAddressAndReturnEnabledButton(state)
        renderInvoiceAddress(state)
        renderComment(state)
        // Payment section is only rendered once a delivery address is set
        val enabledButton = isDelivery && renderPaymentAndReturnEnabledButton(state)
        setEnabledButton(enabledButton)
    }

    private fun updatePriceRenderer(state: BasketContract.BasketSummaryViewState) {
        // A null symbol becomes an empty string, so prices are then formatted with no currency
        // sign.
        priceRenderer.defaultCurrencySymbol = state.defaultCurrencySymbol.orEmpty()
    }

    private fun renderTransactionPriceDetails(state: BasketContract.BasketSummaryViewState) {
        // With no transaction in the state, the price views keep the values from the previous
        // render.
        state.basketTransaction?.let { transaction ->
            updateTransactionPriceViews(transaction)
        }
    }

    private fun updateTransactionPriceViews(transaction: BasketContract.BasketTransactionForScreen) {
        basketBonus.text = priceRenderer.renderBonusPoints(transaction.pointBalancesBonus)
        basketDiscount.text = priceRenderer.renderMoneyDiscount(transaction.moneyDiscount)
        val totalPrice = priceRenderer.renderPrice(
            transaction.moneyPrice,
            transaction.pointBalancesPrice
        )
        // Shows money before the discount is taken off: for example, a price of 40 and a discount
        // of 10 passes 50 to renderMoney.
        basketMoney.text = priceRenderer.renderMoney(transaction.moneyPrice + transaction.moneyDiscount)
        basketPoint.text = priceRenderer.renderPoints(
            transaction.pointBalancesPrice,
            transaction.pointBalancesBonus
        )

        basketPrice.setText(totalPrice, TextView.BufferType.SPANNABLE)

        // Visibility follows the rendered text: the row is hidden only when renderMoney returned
        // exactly the no-price placeholder string, so the renderer and this comparison must agree
        // on that string.
        if (basketMoney.text == context.getString(R.string.labels_cma_redemption_basket_format_noPricePlaceholder)) {
            basketMoneyLayout.visibility = View.GONE
        } else {
            basketMoneyLayout.visibility = View.VISIBLE
        }

        // Same placeholder comparison as the money row, applied to the discount text.
        if (basketDiscount.text == context.getString(R.string.labels_cma_redemption_basket_format_noPricePlaceholder)) {
            basketDiscountLayout.visibility = View.GONE
        } else {
            basketDiscountLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Shows either the empty "choose delivery address" prompt or the filled address, and returns
     * whether an address exists.
     */
    private fun renderDeliveryAddressAndReturnEnabledButton(state: BasketContract.BasketSummaryViewState): Boolean {

        var isDelivery = false
        val deliveryAddress = state.deliveryAddress

        when {
            deliveryAddress == null -> {
                isDelivery = false
                basketSummaryAddressLayout.basketSummaryFilled.visibility = View.GONE
                basketSummaryAddressLayout.basketSummaryEmpty.visibility = View.VISIBLE
                basketSummaryAddressLayout.basketSummaryOptionAdd.text =
                    context.getText(R.string.labels_cma_redemption_basket_summary_choose_delivery_address)
            }
            else -> {
                isDelivery = true
                basketSummaryAddressLayout.basketSummaryFilled.visibility = View.VISIBLE
                basketSummaryAddressLayout.basketSummaryEmpty.visibility = View.GONE
                // Each of name, street, city and house that is null or blank is replaced with the
                // placeholder before being put into the shared address format.
                basketSummaryAddressLayout.basketSummaryOptionItemDescription.text =
                    context.getString(
                        R.string.labels_cma_core_utils_format_address,
                        getAddressTextOrPlaceholder(deliveryAddress.name),
                        getAddressTextOrPlaceholder(deliveryAddress.street),
                        getAddressTextOrPlaceholder(deliveryAddress.city),
                        getAddressTextOrPlaceholder(deliveryAddress.house)
                    )
            }
        }

        return isDelivery
    }

    /**
     * Mirrors the delivery section for the invoice address but returns nothing, so a missing
     * invoice address never affects the order button.
     */
    private fun renderInvoiceAddress(state: BasketContract.BasketSummaryViewState) {
        val invoiceAddress = state.invoiceAddress

        when {
            invoiceAddress == null -> {
                basketSummaryAddressInvoiceLayout.basketSummaryFilled.visibility = View.GONE
                basketSummaryAddressInvoiceLayout.basketSummaryEmpty.visibility = View.VISIBLE
                basketSummaryAddressInvoiceLayout.basketSummaryOptionAdd.text =
                    context.getText(R.string.labels_cma_redemption_basket_summary_add_invoice)
            }
            else -> {
                basketSummaryAddressInvoiceLayout.basketSummaryFilled.visibility = View.VISIBLE
                basketSummaryAddressInvoiceLayout.basketSummaryEmpty.visibility = View.GONE
                basketSummaryAddressInvoiceLayout.basketSummaryOptionItemDescription.text =
                    context.getString(
                        R.string.labels_cma_core_utils_format_address,
                        getAddressTextOrPlaceholder(invoiceAddress.name),
                        getAddressTextOrPlaceholder(invoiceAddress.street),
                        getAddressTextOrPlaceholder(invoiceAddress.city),
                        getAddressTextOrPlaceholder(invoiceAddress.house)
                    )
            }
        }
    }

    private fun renderComment(state: BasketContract.BasketSummaryViewState) {
        when {
            // A null extendField makes the safe call yield null, which isNullOrBlank treats as
            // empty, so both a missing field and a blank comment show the add prompt.
            state.extendField?.comment.isNullOrBlank() -> {
                basketSummaryCommentLayout.basketSummaryFilled.visibility = View.GONE
                basketSummaryCommentLayout.basketSummaryEmpty.visibility = View.VISIBLE
                basketSummaryCommentLayout.basketSummaryOptionAdd.text =
                    context.getText(R.string.labels_cma_redemption_basket_summary_add_comment)
            }
            else -> {
                basketSummaryCommentLayout.basketSummaryFilled.visibility = View.VISIBLE
                basketSummaryCommentLayout.basketSummaryEmpty.visibility = View.GONE
                basketSummaryCommentLayout.basketSummaryOptionItemDescription.text =
                    state.extendField?.comment
            }
        }
    }

    /**
     * Results: no transaction gives false; a money price of 0 or less hides the payment section
     * and gives true; a positive price shows the section and gives true only if a payment
     * identifier is set. Example: moneyPrice 12.5 with an empty identifier gives false.
     */
    private fun renderPaymentAndReturnEnabledButton(state: BasketContract.BasketSummaryViewState): Boolean {
        val choosePayment = state.choosePayment
        val paymentNameUpper = choosePayment.identifier.uppercase(Locale.getDefault())
        val last4 = choosePayment.last4

        // The description is written before the transaction check, so it is updated even on the
        // paths that return false.
        basketSummaryPaymentLayout.basketSummaryOptionItemDescription.text =
            context.getString(
                R.string.labels_cma_redemption_basket_payment_description,
                last4, paymentNameUpper
            )

        val transaction: BasketContract.BasketTransactionForScreen = state.basketTransaction
            ?: return false

        if (transaction.moneyPrice > 0) {
            basketSummaryPaymentLayout.visibility = View.VISIBLE
            if (choosePayment.identifier.isNotEmpty()) {
                return true
            }
        } else {
            basketSummaryPaymentLayout.visibility = View.GONE
            return true
        }

        return false
    }

    /**
     * Returns the placeholder string for null, empty or whitespace-only input, otherwise the text
     * unchanged.
     */
    private fun getAddressTextOrPlaceholder(text: String?): String {
        return if (text.isNullOrBlank()) {
            context.getString(R.string.labels_cma_redemption_basket_format_address_noTextPlaceholder)
        } else {
            text
        }
    }

    /**
     * Public, so the order button state can be set from outside render as well as at its end.
     */
    fun setEnabledButton(isEnabledButton: Boolean) {
        basketSummaryOrderButton.setStateEnabled(isEnabledButton)
    }

    private fun renderBasketItems(items: List<BasketItem>, defaultCurrencySymbol: String?) {
        basketSummaryList.render(object : Architecture.CLMListView.Renderable {
            // The size is fixed when the renderable is built, so it matches the items list passed
            // to this render call.
            override val size: Int = items.size

            // Writes the quantity both to basketSummaryItemQuantity here and to basketItemQuantity
            // inside renderReward.
            override fun bindView(view: View, position: Int) {
                val item = items[position]
                renderReward(view, item)
                view.basketSummaryItemQuantity.text = item.quantity.toString()
            }

            // Fills category, name and image from the reward, hides the delete control and shows
            // the quantity; the price text is cleared before matching so a previously bound view
            // shows no stale price.
            private fun renderReward(view: View, item: BasketItem) {
                with(view) {
                    // A null reward leaves category and name set to null, which shows as empty
                    // text.
                    basketItemRewardCategory.text = item.reward?.category
                    basketItemRewardName.text = item.reward?.name
                    basketItemRewardDelete.visibility = View.GONE
                    basketItemQuantityLayout.visibility = View.VISIBLE
                    basketItemQuantity.text = item.quantity.toString()
                    // Uses only the first image of the reward; with no reward or no images the
                    // image id is null and the rounded placeholder is shown.
                    imageRenderer.renderRounded(
                        imageView = basketItemRewardImage,
                        imageId = item.reward?.images?.getOrNull(0)?.imageId,
                        placeholder = R.drawable.placeholder_rounded_small
                    )

                }
                // The price plan is the one whose code equals the basket item id. If none matches,
                // basketItemRewardPrice is left empty.
                view.basketItemRewardPrice.text = ""
                val plan: PricePlan? = item.reward?.pricePlans?.firstOrNull { it.code == item.id }
                if (plan != null)
                    // Dynamic plans charge the user-chosen money and point amounts per unit; any
                    // other plan charges only its fixed points per unit.
                    if (plan.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC) {
                        val pointsDynamicPricePlanUserSetting =
                            plan.pointsDynamicPricePlanUserSetting
                        val pointType = if (plan.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else plan.pointType
                        // Formatted values are computed but not displayed
                        ClmTextUtils.getNumberFormattedString(
                            pointsDynamicPricePlanUserSetting,
                            suffix = pointType
                        )
                        if (plan.moneyDynamicPricePlanUserSetting != null) {
                            val moneyDynamicPricePlanUserSetting =
                                plan.moneyDynamicPricePlanUserSetting
                            ClmTextUtils.getNumberFormattedString(
                                moneyDynamicPricePlanUserSetting,
                                suffix = if (defaultCurrencySymbol != null) defaultCurrencySymbol else ""
                            )
                        }



                        // Totals are multiplied by quantity: quantity 3 with a money setting of
                        // 2.5 and a points setting of 100 renders 7.5 money and 300 points. A null
                        // setting counts as 0, and an empty pointType falls back to the default
                        // points sign.
                        view.basketItemRewardPrice.setText(priceRenderer.renderSimplePrice(
                            item.quantity.toDouble()*(plan.moneyDynamicPricePlanUserSetting?.toDouble() ?: 0.0 ),
                            BasketPointBalance(item.quantity.toLong()*(plan.pointsDynamicPricePlanUserSetting ?: 0L), if(plan.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else plan.pointType, plan.pointType.isBlank(), plan.pointType)
                        ), TextView.BufferType.SPANNABLE)
                    } else {
                        // Non-dynamic plans always pass 0 money, and the points total is quantity
                        // times plan.points, with null points counting as 0.
                        view.basketItemRewardPrice.setText(priceRenderer.renderSimplePrice(
                            0.toDouble(),
                            BasketPointBalance(item.quantity.toLong()*(plan.points ?: 0L), if(plan.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else plan.pointType, plan.pointType.isBlank(), plan.pointType)
                        ), TextView.BufferType.SPANNABLE)
                    }
            }
        })
    }

    override fun orderClicks(): Observable<Any> {
        // throttleFirst lets the first tap through and drops any further taps within the next 300
        // ms, so one quick double tap sends a single order event.
        return RxView.clicks(basketSummaryOrderButton).throttleFirst(300, TimeUnit.MILLISECONDS)
    }

    /**
     * Merges taps on the empty prompt and on the change button, so both open the same address
     * change flow.
     */
    override fun addressChangeClicks(): Observable<Any> {
        return Observable.merge(
            RxView.clicks(basketSummaryAddressLayout.basketSummaryEmpty),
            RxView.clicks(basketSummaryAddressLayout.basketSummaryOptionItemChangeButton)
        )
    }

    /**
     * Both the empty prompt and the change button of the payment section emit on this single
     * stream.
     */
    override fun paymentChangeClicks(): Observable<Any> {
        return Observable.merge(
            RxView.clicks(basketSummaryPaymentLayout.basketSummaryEmpty),
            RxView.clicks(basketSummaryPaymentLayout.basketSummaryOptionItemChangeButton)
        )
    }

    /**
     * Either the change button or the empty prompt of the comment section emits here.
     */
    override fun commentClicks(): Observable<Any> {
        return Observable.merge(
            RxView.clicks(basketSummaryCommentLayout.basketSummaryOptionItemChangeButton),
            RxView.clicks(basketSummaryCommentLayout.basketSummaryEmpty)
        )
    }

    /**
     * Either the change button or the empty prompt of the invoice section emits here, separately
     * from the delivery address stream.
     */
    override fun invoiceAddressClicks(): Observable<Any> {
        return Observable.merge(
            RxView.clicks(basketSummaryAddressInvoiceLayout.basketSummaryOptionItemChangeButton),
            RxView.clicks(basketSummaryAddressInvoiceLayout.basketSummaryEmpty)
        )
    }
}
