/*
 * Renders the reward basket summary as a custom layout that serves as the view in a basket
 * presenter contract. inject() resolves the presenter from the injector using this view and its
 * fragment. render() then maps a view state onto the screen: totals, the item list, delivery
 * address, payment, invoice address and comment. The delivery and payment sections together decide
 * whether the order button is enabled. Four option sections reuse the same inner ids, so every
 * lookup first finds the section layout and then searches inside it. User actions go back to the
 * presenter as Rx click streams.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMLinearLayout
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.PriceRenderer
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.BasketPointBalance
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit

class OmvBasketSummaryScreen : CLMRelativeLayout, BasketContract.BasketSummaryView {

    companion object {
        /**
         * Navigation point that pairs this screen with its layout resource, so the navigator can
         * inflate it.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_summary_omv)
    }

    /**
     * Assigned only in inject(); reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BasketContract.BasketSummaryPresenter

    /**
     * The shorter constructors chain down to the three-argument one, passing null attributes and a
     * zero default style.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Resolved through an injector bound to this context; used only to load the rounded reward
     * image in each list row.
     */
    private val imageRenderer: ImageRenderer = context.injector.with(context).instance()
    /**
     * Needed only by the fixed price plan branch, which passes it to
     * RedemptionUtil.renderPriceText.
     */
    private val styleResolver: CLMResourcesResolver = context.injector.kodein.instance()
    /**
     * One renderer shared by the totals and all list rows; its currency symbol is mutable state
     * that render() sets before anything is priced.
     */
    private val priceRenderer = PriceRenderer(context)

    /**
     * Sets up the static parts of the screen. The row layout must be set on the list before
     * render() binds any rows.
     */
    override fun init() {

        findViewById<CLMToolbar>(R.id.basketSummaryToolbar).hideBackgroundImage()
        findViewById<CLMToolbar>(R.id.basketSummaryToolbar).setTitle(R.string.rewards_summary_title)
        findViewById<CLMListView>(R.id.basketSummaryList)
            .setLayout(R.layout.item_basket_summary)

        val addressLayout = findViewById<View>(R.id.basketSummaryAddressLayout)
        val invoiceAddressLayout = findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
        val commentLayout = findViewById<View>(R.id.basketSummaryCommentLayout)
        val paymentLayout = findViewById<View>(R.id.basketSummaryPaymentLayout)
        // Each of the four option sections holds its own backgroundItem; at alpha 0.03 it is
        // almost fully transparent and gives only a faint tint.
        addressLayout.findViewById<CLMLinearLayout>(R.id.backgroundItem).alpha = 0.03f
        invoiceAddressLayout.findViewById<CLMLinearLayout>(R.id.backgroundItem).alpha = 0.03f
        commentLayout.findViewById<CLMLinearLayout>(R.id.backgroundItem).alpha = 0.03f
        paymentLayout.findViewById<CLMLinearLayout>(R.id.backgroundItem).alpha = 0.03f


        val dividerHorizontalDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // getDrawable returns a nullable value; the !! turns a missing divider resource into a
        // crash at init time.
        val dividerHorizontalDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.divider_horizontal
        )!!
        dividerHorizontalDecoration.setDrawable(dividerHorizontalDrawable)
        // With VERTICAL orientation the decoration draws the divider between rows that are stacked
        // top to bottom.
        findViewById<CLMListView>(R.id.basketSummaryList).addItemDecoration(dividerHorizontalDecoration)

    }

    /**
     * The parent injection runs first. The presenter is then resolved with a Pair of this view and
     * the fragment as its argument, so the Pair's type parameters must match the presenter's
     * binding exactly.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        presenter = context.injector
            .with(Pair<BasketContract.BasketSummaryView, Fragment>(this, fragment))
            .instance()
    }

    /**
     * Redraws every section from one state object, so calling it repeatedly with the same state
     * gives the same screen.
     */
    override fun render(state: BasketContract.BasketSummaryViewState) {
        // Must run first, because the totals and the row bindings below read the currency symbol
        // that this call stores.
        updatePriceRenderer(state)
        renderTransactionPriceDetails(state)
        renderBasketItems(state.basketItems, state.defaultCurrencySymbol)
        // The delivery address and payment results together decide whether the order button is enabled.
        val isAddressReady = renderDeliveryAddressAndReturnEnabledButton(state)
        // Both results are stored before they are combined. If the two calls were inlined into the
        // && expression, the payment section would not be rendered whenever the address is
        // missing.
        val isPaymentReady = renderPaymentAndReturnEnabledButton(state)
        setEnabledButton(isAddressReady && isPaymentReady)
        renderInvoiceAddress(state)
        renderComment(state)
    }

    private fun updatePriceRenderer(state: BasketContract.BasketSummaryViewState) {
        // A null symbol is stored as an empty string, so prices are shown with no currency suffix.
        priceRenderer.defaultCurrencySymbol = state.defaultCurrencySymbol ?: ""
    }

    private fun renderTransactionPriceDetails(state: BasketContract.BasketSummaryViewState) {
        // With no transaction the total labels and row visibility are left as they were drawn last
        // time.
        state.basketTransaction?.let { transaction ->
            updateTransactionPriceViews(transaction)
        }
    }

    /**
     * Fills the combined price, the money, points and discount labels, then hides the money and
     * discount rows that show only the placeholder.
     */
    private fun updateTransactionPriceViews(basketTransaction: BasketContract.BasketTransactionForScreen) {
        var priceText = priceRenderer.renderPrice(
            basketTransaction.moneyPrice,
            basketTransaction.pointBalancesPrice
        )

        // The decimal trimming runs only when the rendered combined price contains ".00".
        if (priceText.contains(".00"))
            priceText = removeWholeDecimals(priceText)

        // Money price before discount
        var moneyText = priceRenderer.renderMoney(
            basketTransaction.moneyPrice + basketTransaction.moneyDiscount
        )
        // replace strips every ".00" in the text; for example "12.00" becomes "12".
        if (moneyText.contains(".00"))
            moneyText = moneyText.replace(".00", "")
        findViewById<CLMLabel>(R.id.basketMoney).text = moneyText

        val pointText =
            priceRenderer.renderPoints(
                basketTransaction.pointBalancesPrice, basketTransaction.pointBalancesBonus
            )
        findViewById<CLMLabel>(R.id.basketPoint).text = pointText
        findViewById<CLMLabel>(R.id.basketDiscount).text =
            priceRenderer.renderMoneyDiscount(basketTransaction.moneyDiscount)
        // The combined price is set as spannable text, so spans in the rendered text are kept.
        findViewById<CLMLabel>(R.id.basketPrice)
            .setText(priceText, TextView.BufferType.SPANNABLE)

        // Hide rows that only show the no-price placeholder
        val placeholder = context.getString(R.string.labels_cma_redemption_basket_format_noPricePlaceholder)
        // These checks read back the text that was just assigned above, so they must stay after
        // those assignments.
        if (findViewById<CLMLabel>(R.id.basketMoney).text == placeholder)
            findViewById<LinearLayout>(R.id.basketMoneyLayout).visibility = View.GONE
        else
            findViewById<LinearLayout>(R.id.basketMoneyLayout).visibility = View.VISIBLE
        if (findViewById<CLMLabel>(R.id.basketDiscount).text == placeholder)
            findViewById<LinearLayout>(R.id.basketDiscountLayout).visibility = View.GONE
        else
            findViewById<LinearLayout>(R.id.basketDiscountLayout).visibility = View.VISIBLE
    }

    /**
     * Returns whether the delivery address allows ordering. The section appears only when at least
     * one item's reward uses home delivery; items with a null reward never count. An empty basket
     * needs no address and returns true. The result is false only when an address is needed and
     * state.deliveryAddress is null.
     */
    private fun renderDeliveryAddressAndReturnEnabledButton(state: BasketContract.BasketSummaryViewState): Boolean {
        val basketItems = state.basketItems
        val isAddressNeeded = basketItems.any { basketItem ->
            basketItem.reward?.deliveryMethod == BasketContract.HOME_DELIVERY_METHOD
        }
        if (!isAddressNeeded) {
            findViewById<View>(R.id.basketSummaryAddressLayout).visibility = View.GONE
            return true
        } else {
            findViewById<View>(R.id.basketSummaryAddressLayout).visibility = View.VISIBLE
            val address = state.deliveryAddress
            if (address != null) {
                findViewById<View>(R.id.basketSummaryAddressLayout)
                    .findViewById<CLMRelativeLayout>(R.id.basketSummaryFilled).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.basketSummaryAddressLayout)
                    .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty).visibility =
                    View.GONE
                // Each part goes through the placeholder helper, so a blank field shows the
                // placeholder text and not an empty gap. The format arguments are passed in the
                // order name, street, city, house.
                findViewById<View>(R.id.basketSummaryAddressLayout)
                    .findViewById<CLMLabel>(R.id.basketSummaryOptionItemDescription)
                    .text = context.getString(
                    R.string.labels_cma_core_utils_format_address,
                    getAddressTextOrPlaceholder(address.name),
                    getAddressTextOrPlaceholder(address.street),
                    getAddressTextOrPlaceholder(address.city),
                    getAddressTextOrPlaceholder(address.house)
                )
                return true
            } else {
                findViewById<View>(R.id.basketSummaryAddressLayout)
                    .findViewById<CLMRelativeLayout>(R.id.basketSummaryFilled).visibility =
                    View.GONE
                findViewById<View>(R.id.basketSummaryAddressLayout)
                    .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty).visibility =
                    View.VISIBLE
                // In the empty state the add label asks the user to choose a delivery address;
                // tapping that area emits on addressChangeClicks().
                findViewById<View>(R.id.basketSummaryAddressLayout)
                    .findViewById<CLMLabel>(R.id.basketSummaryOptionAdd).text = context.getText(
                        R.string.labels_cma_redemption_basket_summary_choose_delivery_address
                    )
                return false
            }
        }
    }

    /**
     * The invoice address is optional and never affects the order button; a null address shows the
     * add-invoice prompt.
     */
    private fun renderInvoiceAddress(state: BasketContract.BasketSummaryViewState) {
        with(state.invoiceAddress) {
            when {
                this == null -> {
                    findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
                        .findViewById<CLMRelativeLayout>(R.id.basketSummaryFilled).visibility =
                        View.GONE
                    findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
                        .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
                        .findViewById<CLMLabel>(R.id.basketSummaryOptionAdd).text = context.getText(
                            R.string.labels_cma_redemption_basket_summary_add_invoice
                        )
                }
                else -> {
                    findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
                        .findViewById<CLMRelativeLayout>(R.id.basketSummaryFilled).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
                        .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty).visibility =
                        View.GONE
                    // The address is formatted the same way as the delivery address, with the same
                    // placeholder for blank parts.
                    findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
                        .findViewById<CLMLabel>(R.id.basketSummaryOptionItemDescription)
                        .text = context.getString(
                        R.string.labels_cma_core_utils_format_address,
                        getAddressTextOrPlaceholder(this.name),
                        getAddressTextOrPlaceholder(this.street),
                        getAddressTextOrPlaceholder(this.city),
                        getAddressTextOrPlaceholder(this.house)
                    )
                }
            }
        }
    }

    /**
     * A comment that is null, empty or only whitespace (for example "  ") shows the add-comment
     * prompt; otherwise the comment text is shown as it is.
     */
    private fun renderComment(state: BasketContract.BasketSummaryViewState) {
        with(state.extendField?.comment) {
            if (this.isNullOrBlank()) {
                findViewById<View>(R.id.basketSummaryCommentLayout)
                    .findViewById<CLMRelativeLayout>(R.id.basketSummaryFilled).visibility =
                    View.GONE
                findViewById<View>(R.id.basketSummaryCommentLayout)
                    .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.basketSummaryCommentLayout)
                    .findViewById<CLMLabel>(R.id.basketSummaryOptionAdd).text = context.getText(
                        R.string.rewards_summary_comment_add_coment_label
                    )
            } else {
                findViewById<View>(R.id.basketSummaryCommentLayout)
                    .findViewById<CLMRelativeLayout>(R.id.basketSummaryFilled).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.basketSummaryCommentLayout)
                    .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty).visibility =
                    View.GONE
                findViewById<View>(R.id.basketSummaryCommentLayout)
                    .findViewById<CLMLabel>(R.id.basketSummaryOptionItemDescription)
                    .text = this
            }
        }
    }

    /**
     * Returns whether payment allows ordering. The card description is written before any check,
     * so it is updated even when the section ends up hidden.
     */
    private fun renderPaymentAndReturnEnabledButton(state: BasketContract.BasketSummaryViewState): Boolean {
        val choosePayment = state.choosePayment
        // For example, an identifier "visa" with last4 "1234" is passed to the format string as
        // "1234" and "VISA".
        val cardType = choosePayment.identifier.toUpperCase(Locale.getDefault())
        val lastFour = choosePayment.last4
        findViewById<View>(R.id.basketSummaryPaymentLayout)
            .findViewById<CLMLabel>(R.id.basketSummaryOptionItemDescription).text =
            context.getString(
                R.string.labels_cma_redemption_basket_payment_description, lastFour, cardType
            )

        // Without a transaction the result is false, and the section's visibility is left
        // unchanged.
        val basketTransaction = state.basketTransaction ?: return false
        // A price above zero needs a chosen card: the result is true only when the identifier is
        // non-empty. A price of zero or less hides the section and returns true, even with an
        // empty identifier.
        if (basketTransaction.moneyPrice > 0) {
            findViewById<View>(R.id.basketSummaryPaymentLayout).visibility = View.VISIBLE
            if (choosePayment.identifier.isNotEmpty()) {
                return true
            }
        } else {
            findViewById<View>(R.id.basketSummaryPaymentLayout).visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * Returns the placeholder resource for null, empty or whitespace-only parts, and the original
     * string otherwise.
     */
    private fun getAddressTextOrPlaceholder(string: String?): String {
        return if (string.isNullOrBlank())
            context.getString(R.string.labels_cma_redemption_basket_format_address_noTextPlaceholder)
        else string
    }

    /**
     * Public, so callers outside render() can also switch the order button's enabled state.
     */
    fun setEnabledButton(enabled: Boolean) {
        findViewById<CLMButton>(R.id.basketSummaryOrderButton).setStateEnabled(enabled)
    }

    /**
     * The list asks the Renderable for its size and calls bindView for each visible position; both
     * read the basketItems passed in on this render call.
     */
    private fun renderBasketItems(basketItems: List<BasketItem>, defaultCurrencySymbol: String?) {
        findViewById<CLMListView>(R.id.basketSummaryList)
            .render(object : Architecture.CLMListView.Renderable {
                override fun bindView(itemView: View, position: Int) {
                    renderReward(itemView, basketItems[position])

                    // The quantity is set after renderReward returns, so rows with no matching
                    // price plan still show it.
                    itemView.findViewById<CLMLabel>(R.id.basketItemRewardQuantity).text =
                        context.getString(
                            R.string.rewards_summary_quantity_label,
                            basketItems[position].quantity.toString()
                        )
                }

                override val size: Int get() = basketItems.size

                private fun renderReward(
                    itemView: View,
                    item: BasketItem
                ) {
                    itemView.findViewById<CLMLabel>(R.id.basketItemRewardCategory).text =
                        item.reward?.category
                    itemView.findViewById<CLMLabel>(R.id.basketItemRewardName).text =
                        item.reward?.name

                    // Rows on this screen never show the delete icon.
                    itemView.findViewById<CLMTintableImageView>(R.id.basketItemRewardDelete).visibility = View.GONE
                    // A reward with no images, or a null reward, gives a null image id; the
                    // renderer is also given the small rounded placeholder drawable.
                    imageRenderer.renderRounded(
                        itemView.findViewById(R.id.basketItemRewardImage),
                        item.reward?.images?.getOrNull(0)?.imageId,
                        0f,
                        R.drawable.placeholder_rounded_small
                    )

                    // The plan whose code equals the item id prices the item. With no such plan
                    // the category, name and image are still set, and the points label is left
                    // empty.
                    itemView.findViewById<CLMLabel>(R.id.basketItemRewardPoints).text = ""
                    // This return leaves only renderReward, not bindView.
                    val price =
                        item.reward?.pricePlans?.firstOrNull { pricePlan -> pricePlan.code == item.id }
                            ?: return

                    // In the dynamic plan the label shows the quantity times the user's chosen
                    // money and points, with null values counted as 0. For example, quantity 3,
                    // points 100 and money 2.5 give renderSimplePrice(7.5, a balance of 300).
                    if (price.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC) {
                        //      DynamicPricePlan
                        val pointStr = ClmTextUtils.getNumberFormattedString(
                            price.pointsDynamicPricePlanUserSetting,
                            suffix = if (price.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else price.pointType
                        )

                        val moneyStr = if (price.moneyDynamicPricePlanUserSetting != null)
                            ClmTextUtils.getNumberFormattedString(
                                price.moneyDynamicPricePlanUserSetting,
                                suffix = defaultCurrencySymbol ?: ""
                            )
                        else
                            ""
                        // An empty pointType falls back to the points-sign resource as the balance
                        // name; the blank flag and the raw pointType are passed on as well.
                        itemView.findViewById<CLMLabel>(R.id.basketItemRewardPoints).setText(
                            priceRenderer.renderSimplePrice(
                                (item.quantity * (price.moneyDynamicPricePlanUserSetting
                                    ?: 0.0)),
                                BasketPointBalance(
                                    item.quantity * (price.pointsDynamicPricePlanUserSetting
                                        ?: 0),
                                    if (price.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else price.pointType,
                                    price.pointType.isBlank(),
                                    price.pointType
                                )
                            ), TextView.BufferType.SPANNABLE
                        )
                        itemView.findViewById<CLMLabel>(R.id.basketItemRewardPoints).setStyle(R.string.styles_label_body3_regular_onSurface_dark)
                    } else {
                        //      FixedPricePlan
                        val moneyStr =
                            price.money?.let { priceRenderer.renderMoney(item.quantity * it) } ?: ""
                        // The points are the quantity times the plan's points, with null counted
                        // as 0; for example, quantity 2 at 150 points gives 300. An empty
                        // pointTypeName falls back to the points-sign resource as the suffix.
                        val pointStr = ClmTextUtils.getNumberFormattedString(
                            item.quantity * (price.points ?: 0),
                            suffix = if (price.pointTypeName.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else price.pointTypeName)
                        // RedemptionUtil combines the points and money strings into styled text
                        // using styleResolver; it is set as spannable text so the styling is kept.
                        itemView.findViewById<CLMLabel>(R.id.basketItemRewardPoints)
                            .setText(
                                RedemptionUtil.renderPriceText(
                                    pointStr,
                                    moneyStr,
                                    styleResolver,
                                    context,
                                    price.pointTypeName
                                ), TextView.BufferType.SPANNABLE
                            )
                    }
                }

            })
    }

    /**
     * throttleFirst lets the first tap through and drops any further taps within the next 300 ms,
     * so a quick double tap sends one order event.
     */
    override fun orderClicks(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.basketSummaryOrderButton))
            .throttleFirst(300, TimeUnit.MILLISECONDS)
    }

    /**
     * A tap on the empty-state prompt or on the change button of the delivery section emits on
     * this single stream.
     */
    override fun addressChangeClicks(): Observable<Any> = Observable.merge(
        RxView.clicks(
            findViewById<View>(R.id.basketSummaryAddressLayout)
                .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty)
        ),
        RxView.clicks(
            findViewById<View>(R.id.basketSummaryAddressLayout)
                .findViewById<CLMButton>(R.id.basketSummaryOptionItemChangeButton)
        )
    )


    /**
     * Merges the empty-state prompt and the change button of the payment section into one stream.
     */
    override fun paymentChangeClicks(): Observable<Any> = Observable.merge(
        RxView.clicks(
            findViewById<View>(R.id.basketSummaryPaymentLayout)
                .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty)
        ),
        RxView.clicks(
            findViewById<View>(R.id.basketSummaryPaymentLayout)
                .findViewById<CLMButton>(R.id.basketSummaryOptionItemChangeButton)
        )
    )

    /**
     * Merges the change button and the empty-state prompt of the comment section; the merge order
     * does not affect which taps are emitted.
     */
    override fun commentClicks(): Observable<Any> = Observable.merge(
        RxView.clicks(
            findViewById<View>(R.id.basketSummaryCommentLayout)
                .findViewById<CLMButton>(R.id.basketSummaryOptionItemChangeButton)
        ),
        RxView.clicks(
            findViewById<View>(R.id.basketSummaryCommentLayout)
                .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty)
        )
    )

    /**
     * Merges the change button and the empty-state prompt of the invoice address section into one
     * stream.
     */
    override fun invoiceAddressClicks(): Observable<Any> = Observable.merge(
        RxView.clicks(
            findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
                .findViewById<CLMButton>(R.id.basketSummaryOptionItemChangeButton)
        ),
        RxView.clicks(
            findViewById<View>(R.id.basketSummaryAddressInvoiceLayout)
                .findViewById<CLMRelativeLayout>(R.id.basketSummaryEmpty)
        )
    )

}
