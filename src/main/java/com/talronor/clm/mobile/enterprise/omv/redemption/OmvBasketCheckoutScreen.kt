/*
 * Shows a reward basket checkout screen as a custom layout that a presenter drives: the presenter
 * is injected through inject, init wires the toolbar and lists, and every later change arrives as
 * a BasketCheckoutViewState passed to render. render fans the state out to helpers that set
 * visibility of the guest panel, the checkout button area and the empty view, rebind the basket
 * list, rebind the horizontal proposed-rewards list and fill the totals. User actions such as
 * back, quantity changes, swipe buttons, promo rows, empty-text links and proposed rewards go back
 * to the presenter, and checkout taps reach it as an Observable. priceRenderer is shared by the
 * row, total and proposed-reward price helpers, and render refreshes its currency symbol before
 * any of them run.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMStepper
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.PriceRenderer
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketCheckoutDataState
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketCheckoutPresenter
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketCheckoutView
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketCheckoutViewState
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketTransactionForScreen
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.BasketPointBalance
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.item_basket_checkout_omv.view.*
import kotlinx.android.synthetic.main.screen_basket_checkout_omv.view.*

open class OmvBasketCheckoutScreen(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : CLMRelativeLayout(context, attrs, defStyleAttr), BasketCheckoutView {
    companion object {
        /**
         * Navigation point that opens this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_checkout_omv)
    }

    // Resolved from the injector with the context as argument; used only to draw the rounded
    // reward image in each basket row.
    private val imageRenderer: ImageRenderer = context.injector().with(context).instance()
    protected val styleResolver: CLMResourcesResolver = context.injector().instance()

    // Set by inject; any presenter call made before inject runs throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: BasketCheckoutPresenter
    // Open so subclasses can swap the formatter; render overwrites its defaultCurrencySymbol on
    // every state.
    open var priceRenderer: PriceRenderer = PriceRenderer(context)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    // Runs the three setup steps once, before the first render.
    override fun init() {
        initToolbar()
        initList()
        initProposedRewardsList()
    }

    private fun initToolbar() {
        basketCheckoutToolbar.setTitle(R.string.rewards_basket_title)
        // Back goes through the presenter rather than being handled by the view.
        basketCheckoutToolbar.findViewById<View>(R.id.back).setOnClickListener { presenter.onBack() }
    }

    private fun initList() {
        // Stable ids rely on getItemId in renderBasketItems: a basket item's id hash, and 0 for
        // the trailing promo row.
        basketCheckoutList.setHasStableIds(true)
        // Three row kinds: basket items, the add-promo footer and the change-promo row;
        // getViewTypeForPos picks between the last two for the final position.
        basketCheckoutList.setViewTypes(
                listOf(
                        Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.ITEM_TYPE, R.layout.item_basket_checkout_omv),
                        Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.FOOTER_TYPE, R.layout.item_basket_add_promo_code),
                        Architecture.CLMListView.ViewType(BasketContract.CHANGE_PROMO_CODE_ITEM_TYPE, R.layout.item_basket_promo_code)
                )
        )

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The non-null assertion throws if the divider drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!

        dividerItemDecoration.setDrawable(drawable)
        basketCheckoutList.addItemDecoration(dividerItemDecoration)

        basketCheckoutList.getEmptyPlaceholderImageView().isClickable = true
        // LinkMovementMethod is what lets ClickableSpans in this text receive taps.
        basketCheckoutList.getEmptyPlaceholderTextView().movementMethod = LinkMovementMethod.getInstance()
    }

    open fun initProposedRewardsList() {
        proposedRewardsContent.findViewById<CLMListView>(R.id.proposedRewardsListView).setLayout(R.layout.more_item_list)
        proposedRewardsContent.findViewById<CLMListView>(R.id.proposedRewardsListView).changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
    }

    // Builds the empty-basket sentence with two tappable parts, one opening rewards and one
    // opening donations through the presenter. Each part is found by indexOf, so only its first
    // occurrence is linked, and both placeholders must occur in the formatted string or setSpan
    // rejects the -1 start index.
    open fun createEmptyPlaceholderSpannableText(): CharSequence {

        val rewardsPlaceholder = context.getString(R.string.rewards_basket_empty_basket_catalog_clickable)
        val donatePlaceholder = context.getString(R.string.rewards_basket_empty_basket_donations_clickable)

        val fullString = context.getString(R.string.rewards_basket_empty_basket, rewardsPlaceholder, donatePlaceholder)

        val spannableString = SpannableString(fullString)

        val rewardsStartIndex = fullString.indexOf(rewardsPlaceholder)

        val rewardsSpannable = object : ClickableSpan() {
            override fun onClick(v: View) {
                presenter.onRewardsTitleClicked()
            }

            // Drops the default link underline and uses the secondary style color so the link
            // matches the theme.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = styleResolver.resolveColor(R.string.styles_color_secondary)
            }
        }

        // End is exclusive: a placeholder of length 7 at index 10 spans characters 10 to 16.
        val rewardsEndIndex = rewardsStartIndex + rewardsPlaceholder.length

        spannableString.setSpan(rewardsSpannable, rewardsStartIndex, rewardsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        val donateSpannable = object : ClickableSpan() {
            override fun onClick(v: View) {
                presenter.onDonationsTitleClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = styleResolver.resolveColor(R.string.styles_color_secondary)
            }
        }

        val donateStartIndex = fullString.indexOf(donatePlaceholder)

        val donateEndIndex = donateStartIndex + donatePlaceholder.length

        spannableString.setSpan(donateSpannable, donateStartIndex, donateEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is built from the pair of this view and the hosting fragment, so each
        // screen instance gets its own presenter.
        presenter = context.injector().with<Pair<BasketCheckoutView, Fragment>>(this to fragment).instance()
    }

    // Emits once per tap on the checkout button; the presenter subscribes to it.
    override fun checkoutClicks(): Observable<Any> =
            RxView.clicks(basketCheckoutButton)


    override fun showEmptyBasketMessage() {
        showToast(context.getString(R.string.labels_cma_redemption_basket_format_emptyBasket))
    }

    // Rebuilds every part of the screen from one state. The order matters:
    // renderTransactionPriceDetails shows the bottom layout whenever there are items, so
    // setGuestLayout has to run after it to hide it again for guests, and the currency symbol is
    // set before any price is formatted.
    override fun render(state: BasketCheckoutViewState) {
        if (state.isGuest) {
            guestPanel.visibility = View.VISIBLE
            guestPanel.showBottomLayout(false)

            // A guest sees the guest bottom layout only when the basket has items.
            if (state.basketItems.isNotEmpty()) {
                basketGuestBottomLayout.visibility = View.VISIBLE
            } else {
                basketGuestBottomLayout.visibility = View.GONE
            }

            basketCheckoutBottomLayout.visibility = View.GONE

            // Replaced on every render; a tap expands the guest panel's bottom layout instead of
            // starting checkout.
            basketGuestCheckoutButton.setOnClickListener {
                guestPanel.showBottomLayout(true)
            }
        } else {
            guestPanel.visibility = View.GONE
        }

        handleButtonAbility(state.basketItems)
        updatePriceRenderer(state)
        // Guests skip the loading, error and button states entirely.
        if (!state.isGuest)
            renderDataState(state)

        renderItemsCount(state)
        renderBasketItems(state)
        renderProposedRewards(state)
        renderTransactionPriceDetails(state)
        if (state.isGuest) {
            setGuestLayout()
        }
    }

    private fun setGuestLayout(){
        basketCheckoutBottomLayout.visibility = View.GONE
    }

    private fun updatePriceRenderer(state: BasketCheckoutViewState) {
        // A null symbol becomes an empty string, so prices are rendered without a currency sign.
        priceRenderer.defaultCurrencySymbol = state.defaultCurrencySymbol ?: ""
    }

    // LOADING shows the skeleton button. Any other state needs a transaction; without one the
    // button area keeps whatever it showed before.
    private fun renderDataState(state: BasketCheckoutViewState) {
        val basketTransaction = state.basketTransaction

        if (state.dataState == BasketCheckoutDataState.LOADING) {
            renderDataLoadingState()
        } else if (basketTransaction != null) {
            renderDataReadyState(basketTransaction, state.basketItems.isNotEmpty())
        }
    }

    open fun handleButtonAbility(basketItems: List<BasketItem>) {
        // Checkout is enabled only while the basket holds at least one item.
        basketCheckoutButton.setStateEnabled(basketItems.isNotEmpty())
    }

    private fun renderDataLoadingState() {
        displayProgressButton()
    }

    // A non-blank error message wins over the button. Otherwise the button shows only when the
    // basket has items, and with an empty basket the skeleton, button and error text are all
    // hidden.
    private fun renderDataReadyState(basketTransaction: BasketTransactionForScreen, isDisplayButton: Boolean) {
        if (basketTransaction.errorMessage.isNullOrBlank().not()) {
            displayErrorMessage(basketTransaction.errorMessage)
        } else {
            if (isDisplayButton) {
                displayRegularButton()
            } else {
                hideRegularAndProgressButtons()
            }
        }
    }

    // Switches between the totals area and the empty-basket view. The empty text is rebuilt on
    // each render so its spans point at the current presenter.
    private fun renderTransactionPriceDetails(state: BasketCheckoutViewState) {
        if (state.basketItems.isNotEmpty()) {
            basketCheckoutBottomLayout.visibility = View.VISIBLE
            emptyBasketView.visibility = View.GONE
            val basketTransaction = state.basketTransaction
            if (basketTransaction != null) {
                updateTransactionPriceViews(basketTransaction)
            }
        } else {
            basketCheckoutBottomLayout.visibility = View.GONE
            emptyBasketView.visibility = View.VISIBLE
            emptyBasketLabel.movementMethod = LinkMovementMethod.getInstance()
            emptyBasketLabel.text = createEmptyPlaceholderSpannableText()
        }
    }

    // Fills discount, price, money and points totals. The money line is price plus discount, so a
    // price of 10.00 with a discount of 2.50 shows 12.50, while 15.00 shows as 15. Each of the
    // money and discount rows is hidden when its text equals the no-price placeholder.
    open fun updateTransactionPriceViews(basketTransaction: BasketTransactionForScreen) {
        basketDiscount.text = priceRenderer.renderMoneyDiscount(basketTransaction.moneyDiscount)
        priceRender(basketTransaction)
        val pointsMoney = priceRenderer.renderMoney(basketTransaction.moneyPrice + basketTransaction.moneyDiscount).let {
                // Every ".00" is removed here by plain string replacement.
                if (it.contains(".00")) it.replace(".00", "")
                else it
        }
        basketMoney.text = pointsMoney
        basketPoint.text = priceRenderer.renderPoints(basketTransaction.pointBalancesPrice, basketTransaction.pointBalancesBonus)

        if (basketMoney.text == context.getString(R.string.labels_cma_redemption_basket_format_noPricePlaceholder)) {
            basketMoneyLayout.visibility = View.GONE
        } else {
            basketMoneyLayout.visibility = View.VISIBLE
        }
        if (basketDiscount.text == context.getString(R.string.labels_cma_redemption_basket_format_noPricePlaceholder)) {
            basketDiscountLayout.visibility = View.GONE
        } else {
            basketDiscountLayout.visibility = View.VISIBLE
        }
    }

    // The combined money and points price keeps its spans: removeWholeDecimals strips ".00"
    // without flattening the styled text, unlike the plain replace used for the money total.
    open fun priceRender(basketTransaction: BasketTransactionForScreen) {
        val pricePaymentText = priceRenderer.renderPrice(
                basketTransaction.moneyPrice,
                basketTransaction.pointBalancesPrice)
                .let {
                    if (it.contains(".00")) removeWholeDecimals(it)
                    else it
                }
        basketPrice.setText(pricePaymentText, TextView.BufferType.SPANNABLE)
    }

    // One extra row follows the items for the promo footer or the change-promo row; an empty
    // basket has zero rows, so no promo row appears. Three items give a size of 4.
    open fun getReturnSize(state: BasketCheckoutViewState): Int {
        return if (state.basketItems.isNotEmpty()) {
            state.basketItems.size + 1
        } else {
            0
        }
    }

    private fun renderBasketItems(state: BasketCheckoutViewState) {
        basketCheckoutList.render(object : Architecture.CLMListView.Renderable {

            // Fixed when the renderable is created, so each render call builds a new renderable
            // from the new state.
            override val size: Int = getReturnSize(state)

            override fun bindView(view: View, position: Int) {
                val viewType = getViewTypeForPos(position)
                if (viewType == Architecture.CLMListView.ViewType.ITEM_TYPE) {
                    // The item row is only chosen for positions below the last row, so the index
                    // is always within basketItems.
                    val item = state.basketItems[position]
                    renderReward(view, item, state.defaultCurrencySymbol)
                    renderQuantity(view, item)
                    renderPricePlanForItem(item, view, state.pointTypes)
                } else if (viewType == Architecture.CLMListView.ViewType.FOOTER_TYPE) {
                    // the footer needs no binding
                } else if (viewType == BasketContract.CHANGE_PROMO_CODE_ITEM_TYPE) {
                    // Shows the first coupon and sends that same coupon to the presenter when the
                    // change button is tapped; an empty string stands in when there is none.
                    view.backgroundItem.alpha = 0.03f
                    view.discountCode.text = state.extendField?.coupons?.get(0) ?: ""
                    view.changeCodeButton.setOnClickListener {
                        presenter.onChangePromoPressed(state.extendField?.coupons?.get(0) ?: "")
                    }
                }
            }

            // The listener is removed before step is set, so any callback the stepper makes for
            // this programmatic value is not sent to the presenter. The new listener captures this
            // row's item, so a recycled row reports the item it now shows.
            private fun renderQuantity(view: View, item: BasketItem) {
                view.basketItemQuantityStepper.listener = null
                view.basketItemQuantityStepper.step = item.quantity
                view.basketItemQuantityStepper.listener = object : CLMStepper.Listener {
                    override fun onValueChanged(newValue: Int) {
                        presenter.onQuantityChanged(item, newValue)
                    }
                }
            }

            // Swipe button 0 moves the item to the wishlist and button 1 deletes it; other indices
            // do nothing.
            override fun onSwipeLayoutButtonClick(view: View, position: Int, buttonIndex: Int) {
                val item = state.basketItems[position]
                when (buttonIndex) {
                    0 -> presenter.onMoveToWishlistClicked(item)
                    1 -> presenter.onDeleteClicked(item)
                }
            }

            // The trailing promo row always has id 0. Items use their id's hashCode, so two items
            // whose ids hash alike would share an id.
            override fun getItemId(position: Int): Long {
                return if (position < state.basketItems.size) {
                    (state.basketItems[position].id.hashCode()).toLong()
                } else
                    0
            }

            // Delegates to the open screen method so subclasses can change how the last row is
            // chosen.
            override fun getViewTypeForPos(position: Int): Int =
                    this@OmvBasketCheckoutScreen.getViewTypeForPos(this, state, position, Architecture.CLMListView.ViewType.ITEM_TYPE, Architecture.CLMListView.ViewType.FOOTER_TYPE, BasketContract.CHANGE_PROMO_CODE_ITEM_TYPE)

            override fun onItemClick(view: View, position: Int) {
                // Only the add-promo footer opens promo entry; other rows keep the default click
                // handling.
                if (getViewTypeForPos(position) == Architecture.CLMListView.ViewType.FOOTER_TYPE) {
                    presenter.onPromoClicked()
                } else
                    super.onItemClick(view, position)
            }
        })
    }

    open fun renderProposedRewards(state: BasketCheckoutViewState) {
        // An empty basket centers the content so the empty view sits in the middle.
        basketCheckoutContent.gravity = if (getReturnSize(state) == 0) Gravity.CENTER else Gravity.NO_GRAVITY
        if (state.proposedRewards.isNotEmpty()) {
            proposedRewardsContent.visibility = View.VISIBLE
            proposedRewardsContent.findViewById<CLMListView>(R.id.proposedRewardsListView).render(object : Architecture.CLMListView.Renderable {
                // One card per proposed reward, each priced from its first price plan only.
                override var size = state.proposedRewards.size

                override fun bindView(view: View, position: Int) {
                    val reward = state.proposedRewards[position]
                    val pricePlan = reward.pricePlans.getOrNull(0)
                    val spannablePrice = pricePlan?.let {
                        // A reward without price plans gets a null price on its card.
                        getSpannablePrice(it, state.defaultCurrencySymbol)
                    }
                    view.rewardItem.render(
                            CLMCardItem(
                                    rating = reward.rankingValue,
                                    itemName = reward.name,
                                    itemImageId = if (reward.images.isNotEmpty()) reward.images[0].imageId else null,
                                    itemNameMaxLine = 1,
                                    isSmallVersion = true,
                                    price = spannablePrice
                            )
                    )
                }

                override fun onItemClick(view: View, position: Int) {
                    // Rewards are identified to the presenter by code, not by position.
                    presenter.onRewardClicked(state.proposedRewards[position].code)
                }
            })
        } else {
            proposedRewardsContent.visibility = View.GONE
        }
    }

    open fun renderPricePlanForItem(item: BasketItem, view: View, pointTypes: List<Dictionary>) {
        // The item's id selects the matching price plan by code. Without a match nothing is bound
        // here, and the delete listener is cleared.
        val pricePlan = item.reward?.pricePlans?.firstOrNull { it.code == item.id }

        if (pricePlan == null) {
            view.basketItemRewardDelete.setOnClickListener(null)
            return
        }

        // Dynamic plans use the user's chosen money and points; other plans use the fixed amounts.
        // A missing amount counts as zero, and both are multiplied by quantity, so 3 items of a
        // 200-point plan give 600 points. The point type string fills all three type fields of the
        // balance.
        val pricePlanTotal =
                if (pricePlan.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC) {
                    priceRenderer.renderSimplePrice(
                            item.quantity.toDouble() * (pricePlan.moneyDynamicPricePlanUserSetting
                                    ?: 0.0),
                            BasketPointBalance(
                                    item.quantity * (pricePlan.pointsDynamicPricePlanUserSetting
                                            ?: 0L),
                                    pricePlan.pointType,
                                    pricePlan.pointType.isBlank(),
                                    pricePlan.pointType
                            )
                    )
                } else {
                    priceRenderer.renderSimplePrice(
                            item.quantity.toDouble() * (pricePlan.money ?: 0.0),
                            BasketPointBalance(
                                    item.quantity * (pricePlan.points ?: 0L),
                                    pricePlan.pointType,
                                    pricePlan.pointType.isBlank(),
                                    pricePlan.pointType
                            )
                    )
                }

        view.basketItemRewardDelete.setOnClickListener {
            presenter.onDeleteClicked(item)
        }

    }

    // Rows whose item has no reward are left as they were.
    open fun renderReward(view: View, item: BasketItem, defaultCurrencySymbol: String?) {
        val reward = item.reward
        if (reward == null) return

        view.basketItemRewardName.text = reward.name
        // Uses the first image when present; otherwise the rounded placeholder is shown.
        imageRenderer.renderRounded(view.basketItemRewardImage, reward.images.getOrNull(0)?.imageId,
                placeholder = R.drawable.placeholder_rounded_small)

        renderPrice(item, view, defaultCurrencySymbol)
    }

    // Every position before the last is an item. The last position, or any past it, is the
    // add-promo footer when there are no coupons and the change-promo row otherwise. With three
    // items and one coupon, size is 4, positions 0 to 2 are items and position 3 is the
    // change-promo row.
    open fun getViewTypeForPos(renderable: Architecture.CLMListView.Renderable, state: BasketCheckoutViewState, position: Int, itemType: Int, footerType: Int, changePromoCodeItemType: Int): Int {
        var viewType = itemType
        if (position >= renderable.size - 1) {
            viewType = if ((state.extendField?.coupons?.size ?: 0) == 0) footerType else changePromoCodeItemType
        }
        return viewType
    }

    // The toolbar title is the basket title in the primary color, then a space, then an empty
    // segment styled in the surface-variant color.
    open fun renderItemsCount(state: BasketCheckoutViewState) {
        val title = context.getString(R.string.rewards_basket_title)

        basketCheckoutToolbar.findViewById<TextView>(R.id.toolbar_title).setText(
                SpannableStringBuilder()
                        .append(title, ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_primary)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        .append(" ")
                        .append("", ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_onSurface_variant)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE),
                TextView.BufferType.SPANNABLE
        )
    }

    // Skeleton button, checkout button and error text are toggled together in these helpers so
    // exactly one or none of them shows.
    private fun displayProgressButton() {
        basketCheckoutLoadingSkeletonButton.visibility = View.VISIBLE
        basketCheckoutButton.visibility = View.GONE
        basketCheckoutErrorText.visibility = View.GONE
    }

    open fun displayRegularButton() {
        basketCheckoutLoadingSkeletonButton.visibility = View.GONE
        basketCheckoutButton.visibility = View.VISIBLE
        basketCheckoutErrorText.visibility = View.GONE
    }

    private fun hideRegularAndProgressButtons() {
        basketCheckoutLoadingSkeletonButton.visibility = View.GONE
        basketCheckoutButton.visibility = View.GONE
        basketCheckoutErrorText.visibility = View.GONE
    }

    // Hides both buttons and shows the given message in place of checkout.
    open fun displayErrorMessage(errorMessage: String?) {
        basketCheckoutLoadingSkeletonButton.visibility = View.GONE
        basketCheckoutButton.visibility = View.GONE
        basketCheckoutErrorText.text = errorMessage
        basketCheckoutErrorText.visibility = View.VISIBLE
    }

    open fun renderPrice(item: BasketItem, view: View, defaultCurrencySymbol: String?) {
        // Same lookup as renderPricePlanForItem. An item without a matching plan gets an empty
        // price, not the text the row last showed.
        val pricePlan = item.reward?.pricePlans?.firstOrNull { it.code == item.id }

        view.basketItemRewardPrice.text = ""
        if (pricePlan == null) return

        // Dynamic plans show the user's chosen points, with the point type as suffix or the
        // default points sign when it is empty, and show money only when a chosen money amount
        // exists.
        if (pricePlan.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC) {
            val pointsName = if (pricePlan.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else pricePlan.pointType
            val pointsText = ClmTextUtils.getNumberFormattedString(value = pricePlan.pointsDynamicPricePlanUserSetting, suffix = pointsName)
            val moneyText = if (pricePlan.moneyDynamicPricePlanUserSetting != null) {
                ClmTextUtils.getNumberFormattedString(value = pricePlan.moneyDynamicPricePlanUserSetting, suffix = defaultCurrencySymbol ?: "")
            } else ""
            val styledPriceText = RedemptionUtil.renderPriceText(
                    pointsText, moneyText, styleResolver, context)

            view.basketItemRewardPrice.setText(styledPriceText, TextView.BufferType.SPANNABLE)
        } else {
            // Fixed plans name points by pointTypeName rather than pointType, and pass that name
            // on to the styled price text.
            val moneyText = priceRenderer.renderMoney(pricePlan.money)
            val pointName = if (pricePlan.pointTypeName.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else pricePlan.pointTypeName
            val pointText = ClmTextUtils.getNumberFormattedString(value = pricePlan.points, suffix = pointName)
            val styledPriceText = RedemptionUtil.renderPriceText(pointText, moneyText, styleResolver, context, pricePlan.pointTypeName)
            view.basketItemRewardPrice.setText(styledPriceText, TextView.BufferType.SPANNABLE)
        }
    }

    // Prices a proposed reward from the plan's fixed points and money, whatever its payment
    // variant; an empty point type falls back to the default points sign and a null currency
    // symbol to no suffix.
    fun getSpannablePrice(pricePlan: PricePlan, defaultCurrencySymbol: String?): SpannableString {
        val pointName = if (pricePlan.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else pricePlan.pointType
        val pointText = ClmTextUtils.getNumberFormattedString(value = pricePlan.points, suffix = pointName)
        val moneyText = ClmTextUtils.getNumberFormattedString(value = pricePlan.money, suffix = defaultCurrencySymbol ?: "")
        return RedemptionUtil.renderPriceText(pointText, moneyText, styleResolver, context)
    }
}

/** Removes every ".00" from a styled price, keeping its spans: "12.00 €" becomes "12 €". */
internal fun removeWholeDecimals(text: CharSequence): CharSequence {
    // Editing a SpannableStringBuilder copy keeps the spans of the text that remains.
    val builder = SpannableStringBuilder(text)
    var index = builder.indexOf(".00")
    while (index >= 0) {
        builder.delete(index, index + 3)
        // The search resumes at the deletion point because the following characters have shifted
        // left: "5.00 + 3.00" becomes "5 + 3.00", then "5 + 3".
        index = builder.indexOf(".00", index)
    }
    return builder
}
