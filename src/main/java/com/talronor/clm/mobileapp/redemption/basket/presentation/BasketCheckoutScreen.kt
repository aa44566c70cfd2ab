/*
 * Shows the basket checkout screen and sends user actions to the presenter. Each full view state
 * passed to render is drawn into the toolbar title, the basket list with its trailing promo-code
 * row, the proposed rewards list, the price summary and the checkout button area. The view and the
 * presenter meet through inject: listeners set up in init and in the list renderables read
 * presenter only when they fire. The currency symbol is stored on the shared priceRenderer at the
 * start of each render, so the later price steps in that render use it. Actions flow back as
 * presenter calls: back, quantity, swipe, delete, promo, reward and checkout clicks.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMLinearLayout
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMStepper
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.PriceRenderer
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketTransactionForScreen
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.BasketPointBalance
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_basket_checkout.view.*

open class BasketCheckoutScreen : CLMRelativeLayout, BasketContract.BasketCheckoutView {

    // Assigned by inject. A listener that fires before inject runs throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: BasketContract.BasketCheckoutPresenter
    // Resolved from the injector with this view's context when the view is constructed.
    private val imageRenderer: ImageRenderer = context.injector.with(context).instance()
    // Supplies the colors used by the clickable placeholder span, the toolbar title spans and the
    // price texts.
    protected val styleResolver : CLMResourcesResolver = context.injector.kodein.instance()
    // Created in the init block, then mutated on each render through its defaultCurrencySymbol.
    open var priceRenderer : PriceRenderer

    companion object {
        /**
         * Navigation point keyed by the screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_checkout)
    }

    // The one- and two-argument constructors pass null attrs and style 0 down to the
    // three-argument constructor, which calls super.
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    // Runs after the superclass constructor, so context is ready when the renderer is built.
    init {
        priceRenderer = PriceRenderer(context)
    }


    // Only prepares views and listeners. Data appears only when render is called.
    override fun init() {
        initToolbar()
        initList()
        initProposedRewardsList()
    }

    private fun initToolbar() {
        basketCheckoutToolbar.setTitle(R.string.labels_cma_redemption_basket_title)
        // The back button is looked up by id inside the toolbar. Tapping it defers to the
        // presenter.
        basketCheckoutToolbar.findViewById<View>(R.id.back).setOnClickListener {
            presenter.onBack()
        }
    }

    private fun initList() {
        basketCheckoutList.setHasStableIds(true)
        // Three row layouts are registered: basket items, the add-promo-code footer and the
        // applied-code row. getViewTypeForPos picks between the last two for the final row.
        basketCheckoutList.setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(
                    Architecture.CLMListView.ViewType.ITEM_TYPE,
                    R.layout.item_basket_checkout)
                , Architecture.CLMListView.ViewType(
                    Architecture.CLMListView.ViewType.FOOTER_TYPE,
                    R.layout.item_basket_add_promo_code),
                Architecture.CLMListView.ViewType(
                    BasketContract.CHANGE_PROMO_CODE_ITEM_TYPE,
                    R.layout.item_basket_promo_code)
            )
        )

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!)
        basketCheckoutList.addItemDecoration(divider)

        basketCheckoutList.setEmptyStatePlaceholderDrawable(R.drawable.placeholder_basket_empty)
        // SPANNABLE buffer keeps the clickable span from createEmptyPlaceholderSpannableText.
        basketCheckoutList.setEmptyStatePlaceholderText(createEmptyPlaceholderSpannableText(), TextView.BufferType.SPANNABLE)

        // A clickable view consumes its touches, so taps on the empty-state image stop there.
        basketCheckoutList.getEmptyPlaceholderImageView().isClickable = true
        // Without LinkMovementMethod the ClickableSpan in the placeholder text would never receive
        // taps.
        basketCheckoutList.getEmptyPlaceholderTextView().movementMethod = LinkMovementMethod.getInstance()
    }
    open fun initProposedRewardsList(){
        // The same list view is looked up twice, once to set its item layout and once to switch
        // its layout manager.
        proposedRewardsContent.findViewById<CLMListView>(R.id.proposedRewardsListView).setLayout(R.layout.more_item_list)
        proposedRewardsContent.findViewById<CLMListView>(R.id.proposedRewardsListView).changeLayoutManagerToLinear(0)
    }

    // Precondition: the formatted template must contain the rewards title. If it does not, indexOf
    // returns -1 and setSpan rejects the negative start.
    open fun createEmptyPlaceholderSpannableText(): CharSequence {
        val plankTitle = context.getString(R.string.labels_cma_redemption_rewards_title)
        val plankFull = context.getString(R.string.labels_cma_redemption_basket_format_emptyBasketPlaceholder, plankTitle)
        val result = SpannableString(plankFull)
        // Tapping the title calls the presenter. Drawing keeps link behaviour but removes the
        // underline and uses the primary style color.
        val color = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onRewardsTitleClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = styleResolver.resolveColor(R.string.styles_color_primary)
            }
        }
        // Only the first occurrence is spanned. Example: title "Rewards" in "Open Rewards now"
        // gives start 5 and end 12.
        val rewardStart = plankFull.indexOf(plankTitle)
        val rewardEnd = rewardStart + plankTitle.length
        result.setSpan(color, rewardStart, rewardEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and the hosting fragment as a pair argument.
        presenter = context.injector.with(Pair<BasketContract.BasketCheckoutView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    // Emits once per tap on the checkout button for whoever subscribes.
    override fun checkoutClicks(): Observable<Any> = RxView.clicks(basketCheckoutButton)

    override fun showEmptyBasketMessage() {
        showToast(context.getString(R.string.labels_cma_redemption_basket_format_emptyBasket))
    }

    // Order matters: the currency symbol is stored on priceRenderer before items and totals are
    // rendered. The guest layout step runs last because it changes the state object.
    override fun render(state: BasketContract.BasketCheckoutViewState) {
        if(state.isGuest){
            guestPanel.visibility = View.VISIBLE
        }else{
            guestPanel.visibility = View.GONE
        }
        // An empty basket leaves the checkout button in its disabled state.
        handleButtonAbility(state.basketItems)
        updatePriceRenderer(state)
        renderDataState(state)
        renderItemsCount(state)
        renderBasketItems(state)
        renderProposedRewards(state)
        renderTransactionPriceDetails(state)
        if(state.isGuest) {
            // setGuestLayout clears state.isGuest on the passed object. A later render of that
            // same object treats it as non-guest and hides guestPanel.
            setGuestLayout(state)
        }
    }
    open fun setGuestLayout(state: BasketContract.BasketCheckoutViewState){
        basketCheckoutBottomLayout.visibility=View.GONE
        state.isGuest=false
    }


    private fun updatePriceRenderer(state: BasketContract.BasketCheckoutViewState) {
        val defaultCurrencySymbol = state.defaultCurrencySymbol
        // A null symbol becomes an empty string, so prices render without a currency suffix.
        priceRenderer.defaultCurrencySymbol = defaultCurrencySymbol?:""
    }

    private fun renderDataState(state: BasketContract.BasketCheckoutViewState) {
        val basketTransaction = state.basketTransaction
        // Loading wins over any transaction. Outside loading, a null transaction leaves the button
        // area as it was.
        if(state.dataState == BasketContract.BasketCheckoutDataState.LOADING)
            renderDataLoadingState()
        else if (basketTransaction != null) {
            renderDataReadyState(basketTransaction, state.basketItems.isNotEmpty())
        }
    }

    open fun handleButtonAbility(basketItems: List<BasketItem>) {
        // The button stays visible but enabled only when the basket has items.
        basketCheckoutButton.setStateEnabled(basketItems.isNotEmpty())
    }

    private fun renderDataLoadingState() {
        displayProgressButton()
    }

    private fun renderDataReadyState(transaction: BasketTransactionForScreen, isDisplayButton:Boolean) {
        val errorMessage = transaction.errorMessage
        // Precedence: a non-blank error, then the button when items exist, else all three views
        // hidden. An error shows even for an empty basket.
        when {
            // A blank or whitespace-only message counts as no error.
            errorMessage.isNullOrBlank().not() -> displayErrorMessage(transaction.errorMessage)
            isDisplayButton -> displayRegularButton()
            else -> hideRegularAndProgressButtons()
        }
    }
    private fun renderTransactionPriceDetails(state: BasketContract.BasketCheckoutViewState) {
        val basketTransaction = state.basketTransaction
        // With no transaction the earlier price texts stay on screen.
        if(basketTransaction != null)
            updateTransactionPriceViews(basketTransaction)
    }

    // Each row is hidden when its rendered text equals the no-price placeholder string resource.
    // The comparison is by equality of the label's text with that string.
    open fun updateTransactionPriceViews(basketTransaction: BasketTransactionForScreen) {
        basketBonus.text = priceRenderer.renderBonusPoints(basketTransaction.pointBalancesBonus)
        basketDiscount.text = priceRenderer.renderMoneyDiscount(basketTransaction.moneyDiscount)

        // Kept as a separate open step so the main price line can be rendered differently by
        // subclasses.
        priceRender(basketTransaction)

        // Money shown is price plus discount. Example: moneyPrice 90.0 and moneyDiscount 10.0
        // render 100.0.
        basketMoney.text = priceRenderer.renderMoney(basketTransaction.moneyPrice.plus(basketTransaction.moneyDiscount))
        basketPoint.text = priceRenderer.renderPoints(basketTransaction.pointBalancesPrice,basketTransaction.pointBalancesBonus)
        if(basketMoney.text==context.getString(R.string.labels_cma_redemption_basket_format_noPricePlaceholder)) {
            basketMoneyLayout.visibility=View.GONE
        }else{
            basketMoneyLayout.visibility=View.VISIBLE
        }
        if(basketDiscount.text==context.getString(R.string.labels_cma_redemption_basket_format_noPricePlaceholder)) {
            basketDiscountLayout.visibility=View.GONE
        }else{
            basketDiscountLayout.visibility=View.VISIBLE
        }
    }

    open fun priceRender(basketTransaction: BasketTransactionForScreen) {
        basketPrice.setText(priceRenderer.renderPrice(basketTransaction.moneyPrice, basketTransaction.pointBalancesPrice), TextView.BufferType.SPANNABLE)
    }

    // One extra row for the promo footer or applied-code row, and none at all for an empty basket.
    // Example: 2 items give 3, 0 items give 0. renderProposedRewards also uses this to center the
    // content.
    open fun getReturnSize(state: BasketContract.BasketCheckoutViewState): Int {
        return if(state.basketItems.isNotEmpty()) state.basketItems.size + 1 else 0
    }

    private fun renderBasketItems(state: BasketContract.BasketCheckoutViewState) {
        // A fresh renderable is built per render and captures this state. Every bind and click
        // reads that snapshot.
        basketCheckoutList.render(object : Architecture.CLMListView.Renderable {
            // Fixed when the renderable is created, so it matches the captured basketItems.
            override val size: Int = getReturnSize(state)

            override fun onCreateView(view: View, viewType: Int) {
                super.onCreateView(view, viewType)
            }

            override fun bindView(view: View, position: Int) {
                when (getViewTypeForPos(position)) {
                    // The footer has nothing to bind. Its tap is handled in onItemClick.
                    Architecture.CLMListView.ViewType.FOOTER_TYPE -> {}
                    Architecture.CLMListView.ViewType.ITEM_TYPE -> {
                        // ITEM_TYPE is returned only for positions below size - 1, which equals
                        // basketItems.size, so the index is in range.
                        val item = state.basketItems[position]
                        renderReward(view, item, state.defaultCurrencySymbol)
                        renderQuantity(view, item)
                        renderPricePlanForItem(item, view, state.pointTypes)
                    }
                    BasketContract.CHANGE_PROMO_CODE_ITEM_TYPE ->{
                        val backgroundLayout = view.findViewById<CLMLinearLayout>(R.id.backgroundItem)
                        // Nearly transparent background for the applied-code row.
                        backgroundLayout.alpha = 0.03f
                        val discountLabel = view.findViewById<CLMLabel>(R.id.discountCode)
                        // Only the first coupon is shown. This row type is chosen only when
                        // coupons has at least one entry.
                        discountLabel.text = (state.extendField?.coupons?.get(0) ?: "")
                        val changeButton =view.findViewById<CLMButton>(R.id.changeCodeButton)
                        changeButton.setOnClickListener{
                            // The change button passes the same first coupon that is displayed.
                            presenter.onChangePromoPressed(state.extendField?.coupons?.get(0) ?: "")
                        }
                    }
                }
            }

            // The listener is detached while the step is set, so any callback for that assignment
            // reaches no one. The new listener is tied to this row's item, which matters on
            // recycled rows.
            private fun renderQuantity(view: View, item: BasketItem) {
                view.findViewById<CLMStepper>(R.id.basketItemQuantityStepper).listener = null
                view.findViewById<CLMStepper>(R.id.basketItemQuantityStepper).step = item.quantity
                view.findViewById<CLMStepper>(R.id.basketItemQuantityStepper).listener = object : CLMStepper.Listener {
                    override fun onValueChanged(step: Int) {
                        presenter.onQuantityChanged(item, step)
                    }
                }
            }

            // Swipe button index 0 moves the item to the wishlist, 1 deletes it. Other indexes do
            // nothing.
            override fun onSwipeLayoutButtonClick(view: View, position: Int, item: Int) {
                val basketItem = state.basketItems[position]
                when (item) {
                    0 -> presenter.onMoveToWishlistClicked(basketItem)
                    1 -> presenter.onDeleteClicked(basketItem)
                }
            }

            override fun getItemId(position: Int): Long {
                // Item positions get the hash of the basket item id, and the trailing row gets 0.
                // Stable ids are switched on in initList, so these values identify rows across
                // updates. Example: 3 items give size 4, positions 0 to 2 get hashed ids and
                // position 3 gets 0.
                return if (position < state.basketItems.size)
                    state.basketItems[position].id.hashCode().toLong()
                else
                    0L
            }

            override fun getViewTypeForPos(position: Int): Int {
                // Delegates to the open outer function so subclasses can change the last-row
                // choice.
                return getViewTypeForPos(this, state, position, Architecture.CLMListView.ViewType.ITEM_TYPE,Architecture.CLMListView.ViewType.FOOTER_TYPE, BasketContract.CHANGE_PROMO_CODE_ITEM_TYPE)
            }

            override fun onItemClick(item: View, position: Int) {
                // The footer opens the promo flow. Other rows, including the applied-code row,
                // keep default click handling, and its change button carries the action.
                if (getViewTypeForPos(position) == Architecture.CLMListView.ViewType.FOOTER_TYPE) {
                    presenter.onPromoClicked()
                } else
                    super.onItemClick(item, position)
            }

        })
    }
    open fun renderProposedRewards(state: BasketContract.BasketCheckoutViewState) {

        // With an empty basket the content is centered.
        basketCheckoutContent.gravity = if (getReturnSize(state) == 0) Gravity.CENTER else Gravity.NO_GRAVITY

        // With no proposed rewards the section is hidden and its list is not rendered again.
        if(state.proposedRewards.isNotEmpty()) {
            proposedRewardsContent.visibility = View.VISIBLE
            proposedRewardsContent.findViewById<CLMListView>(R.id.proposedRewardsListView).render(object: Architecture.CLMListView.Renderable {
                override var size: Int = state.proposedRewards.size

                override fun onCreateView(view: View, viewType: Int) {
                    super.onCreateView(view, viewType)
                }

                override fun bindView(view: View, position: Int) {
                    val proposedReward = state.proposedRewards[position]
                    // Only the first price plan is used. Without one, the card gets a null price.
                    val pricePlan: PricePlan? = proposedReward.pricePlans.getOrNull(0)
                    // The card shows ranking, a one-line name, and the first image id or null when
                    // there are no images.
                    view.findViewById<CLMCardItemView>(R.id.rewardItem).render(CLMCardItem(
                            rating = proposedReward.rankingValue,
                            itemName = proposedReward.name,
                            itemImageId = if (proposedReward.images.isNotEmpty()) proposedReward.images[0].imageId else null,
                            itemNameMaxLine = 1,
                            price = pricePlan?.run {
                                getSpannablePrice(this, state.defaultCurrencySymbol)
                            }))
                }
                override fun onItemClick(item: View, position: Int) {
                    // The reward is identified to the presenter by its code.
                    presenter.onRewardClicked(state.proposedRewards[position].code)
                }
            })
        } else {
            proposedRewardsContent.visibility = View.GONE
        }
    }
    open fun renderPricePlanForItem(item: BasketItem, view: View, pointTypes: List<Dictionary>) {
        // The plan is matched by item id equal to plan code. With no reward or no match, nothing
        // in the row is rebound but the delete listener is cleared.
        view.findViewById<CLMTintableImageView>(R.id.basketItemRewardDelete).setOnClickListener(null)
        item.reward?.pricePlans?.firstOrNull { item.id == it.code }?.let {
            // text1 is the row total: quantity times the unit money and points, with nulls counted
            // as 0. Example: quantity 3 with a dynamic setting of 2.5 money and 100 points gives
            // 7.5 and 300.
            val text1: CharSequence = if(it.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC){
                val finalMoney = item.quantity * (it.moneyDynamicPricePlanUserSetting ?: 0.0)
                val finalPointBalance = BasketPointBalance(item.quantity * (it.pointsDynamicPricePlanUserSetting ?: 0L), it.pointType, it.pointType.isBlank(), it.pointType)
                priceRenderer.renderSimplePrice(finalMoney,finalPointBalance)
            } else {
                val defaultPointBalance = BasketPointBalance(item.quantity * (it.points ?: 0L), it.pointType, it.pointType.isBlank(), it.pointType)
                priceRenderer.renderSimplePrice(item.quantity * (it.money ?: 0.0), defaultPointBalance)
            }
            // text2 is the unit price, using the user setting for dynamic plans and the fixed
            // money and points otherwise.
            val text2: CharSequence = if(it.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC){
                priceRenderer.renderSimplePrice(it.moneyDynamicPricePlanUserSetting?:0.0,BasketPointBalance(it.pointsDynamicPricePlanUserSetting?:0L,it.pointType,it.pointType.isBlank(),it.pointType))
            } else {
                priceRenderer.renderSimplePrice(it.money?: 0.0,BasketPointBalance(it.points?:0L,it.pointType,it.pointType.isBlank(),it.pointType))
            }
            if(item.quantity>1){
                // String concatenation turns text2 into plain text, dropping any spans. Example:
                // quantity 2 shows "2 x " followed by the unit price.
                view.findViewById<CLMLabel>(R.id.basketHeaderItemSummary).text = item.quantity.toString()+ " x " + text2
            }else{
                view.findViewById<CLMLabel>(R.id.basketHeaderItemSummary).text = ""
            }
            view.findViewById<CLMLabel>(R.id.basketItemSummary).setText(text1, TextView.BufferType.SPANNABLE)
            // The delete listener is bound again only when a plan matched.
            view.findViewById<CLMTintableImageView>(R.id.basketItemRewardDelete).setOnClickListener {
                presenter.onDeleteClicked(item)
            }
        }
    }

    open fun renderReward(view: View, item: BasketItem, defaultCurrencySymbol: String?) {
        // With no reward nothing here is rebound, so a recycled row keeps its earlier name,
        // category and image.
        item.reward?.let {
            view.findViewById<CLMLabel>(R.id.basketItemRewardCategory).text = it.category
            view.findViewById<CLMLabel>(R.id.basketItemRewardName).text = it.name
            val image = view.findViewById<CLMTintableImageView>(R.id.basketItemRewardImage)
            // Passes the first image's id, or null, with the rounded small placeholder drawable.
            imageRenderer.renderRounded(image, it.images.getOrNull(0)?.imageId, 0.0f, R.drawable.placeholder_rounded_small)
            renderPrice(item, view, defaultCurrencySymbol)
        }
    }

    // The last row is the "add promo code" footer, or the applied code row when coupons exist.
    open fun getViewTypeForPos(renderable: Architecture.CLMListView.Renderable, state: BasketContract.BasketCheckoutViewState, position: Int,
                                  itemType: Int, footerType: Int, changePromoType: Int): Int{
        // Missing extendField or coupons counts as zero coupons.
        val couponsSize = state.extendField?.coupons?.size ?: 0
        return when {
            // Example: size 4 makes position 3 the last row, the add-promo footer with no coupons
            // and the applied-code row otherwise.
            position >= renderable.size - 1 -> if (couponsSize == 0) footerType else changePromoType
            else -> itemType
        }
    }
    open fun renderItemsCount(state: BasketContract.BasketCheckoutViewState) {
        val itemsSummary = when {
            // One item uses the singular format and more than one the plural. An empty basket
            // gives an empty summary.
            state.basketItems.size == 1 -> context.getString(R.string.labels_cma_redemption_basket_format_items_one).format(state.basketItems.size)
            state.basketItems.size > 1 -> context.getString(R.string.labels_cma_redemption_basket_format_items_other).format(state.basketItems.size)
            else -> ""
        }
        val collapsingText = context.getString(R.string.labels_cma_redemption_basket_title)
        val builder = SpannableStringBuilder().apply {
            // The title gets the primary color and the count the variant color.
            // INCLUSIVE_EXCLUSIVE spans end where each piece ends.
            append(collapsingText,
                    ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_primary)),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The space is appended even when the summary is empty.
            append(" ")
            append(itemsSummary,
                    ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_onSurface_variant)),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Replaces the plain title set in initToolbar with the styled title and count.
        basketCheckoutToolbar.findViewById<CLMLabel>(R.id.toolbar_title).setText(builder, TextView.BufferType.SPANNABLE)
    }
    // Loading shows only the skeleton in place of the button.
    private fun displayProgressButton() {
        basketCheckoutLoadingSkeletonButton.visibility = View.VISIBLE
        basketCheckoutButton.visibility = View.GONE
        basketCheckoutErrorText.visibility = View.GONE
    }

    // Shows only the checkout button, hiding the skeleton and error text.
    open fun displayRegularButton() {
        basketCheckoutLoadingSkeletonButton.visibility = View.GONE
        basketCheckoutButton.visibility = View.VISIBLE
        basketCheckoutErrorText.visibility = View.GONE
    }
    // Hides the skeleton, button and error text together.
    private fun hideRegularAndProgressButtons() {
        basketCheckoutLoadingSkeletonButton.visibility = View.GONE
        basketCheckoutButton.visibility = View.GONE
        basketCheckoutErrorText.visibility = View.GONE
    }

    // The error text replaces both buttons.
    open fun displayErrorMessage(errorMessage: String?) {
        basketCheckoutLoadingSkeletonButton.visibility = View.GONE
        basketCheckoutButton.visibility = View.GONE
        basketCheckoutErrorText.text = errorMessage
        basketCheckoutErrorText.visibility = View.VISIBLE
    }

    open fun renderPrice(item: BasketItem, view: View, defaultCurrencySymbol: String?) {
        // Matches the plan the same way as renderPricePlanForItem, by plan code equal to item id.
        val finalPricePlan = item.reward?.pricePlans?.firstOrNull { it.code == item.id }

        // Without a matching plan the price is left empty, not the recycled row's earlier text.
        view.findViewById<CLMLabel>(R.id.basketItemRewardPrice).text = ""
        finalPricePlan?.let {
            if (it.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC) {
                // Points are suffixed with the plan's point type, or the common points sign when
                // the type is empty. Money is added only when the user setting is present.
                val finalUserPoint = ClmTextUtils.getNumberFormattedString(
                        it.pointsDynamicPricePlanUserSetting,
                        suffix = if (it.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else it.pointType)
                val finalUserMoney = if (it.moneyDynamicPricePlanUserSetting != null) ClmTextUtils.getNumberFormattedString(
                        it.moneyDynamicPricePlanUserSetting,
                        suffix = defaultCurrencySymbol ?: "") else ""
                view.findViewById<CLMLabel>(R.id.basketItemRewardPrice)
                        .setText(RedemptionUtil.renderPriceText(finalUserPoint, finalUserMoney, styleResolver, context), TextView.BufferType.SPANNABLE)
            } else {
                // Fixed plans show only the formatted points, without money.
                val finalPoint = ClmTextUtils.getNumberFormattedString(
                        it.points,
                        suffix = if (it.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else it.pointType)
                view.findViewById<CLMLabel>(R.id.basketItemRewardPrice)
                        .setText(finalPoint, TextView.BufferType.SPANNABLE)
            }
        }
    }

    // Builds the proposed-reward card price from the plan's fixed points and money, using the same
    // suffix rules as renderPrice.
    private fun getSpannablePrice(pricePlan: PricePlan, defaultCurrencySymbol: String?): SpannableString {
        val pointType = ClmTextUtils.getNumberFormattedString(pricePlan.points,
                suffix = if (pricePlan.pointType.isEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else pricePlan.pointType)
        val moneyType = ClmTextUtils.getNumberFormattedString(
                pricePlan.money,
                suffix = defaultCurrencySymbol ?: "")
        return RedemptionUtil.renderPriceText(pointType, moneyType, styleResolver, context)
    }

}
