/*
 * Shows the details of a single reward as a custom coordinator layout that implements
 * RewardDetailsView. The presenter passes a RewardDetailsViewState to render, which fills in the
 * toolbar, header image, description, price-plan choices, add-to-basket button and basket badge.
 * Clicks go back to the presenter. inject has to run before render, because it sets the lateinit
 * presenter and image renderer. init sets the style resolver that the price texts read. Price
 * plans that can be ordered become radio buttons built at runtime. The other visible plans go to a
 * list whose rows cannot be selected. Choosing a plan is reported through
 * presenter.onChangePricePlanClicked.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMImageHeader
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.CLMPointsPriceDynamicSeekbar
import com.talronor.clm.mobileapp.core.presentation.appbar.setCollapsed
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.view.setTextIfNotSame
import com.talronor.clm.mobileapp.redemption.PriceRenderer
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardDeliveryMethod
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardDetailsPresenter
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardDetailsView
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardDetailsViewState
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

open class OmvRewardDetailsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CLMCoordinatorLayout(context, attrs, defStyleAttr), RewardDetailsView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reward_details_omv)
    }

    /**
     * showHideComments flips this flag. When it is false, the next toggle expands the list to
     * every comment.
     */
    private var isCommentsExpanded = false
    override lateinit var presenter: RewardDetailsPresenter

    lateinit var styleResolver: CLMResourcesResolver
    private lateinit var imageRenderer: ImageRenderer
    /**
     * render overwrites this renderer's currency symbol every time, so money texts built later in
     * the same pass use the symbol from the state.
     */
    internal var priceRenderer = PriceRenderer(context)
    /**
     * Set to true only after createDynamicPricePlanButton has added its button to the radio group.
     */
    private var isSliderCreated = false

    /**
     * Merges clicks on the header's left image and the toolbar's left icon into one stream, so a
     * subscriber sees either control as the same event. The !! throws if the toolbar has no left
     * icon when this is called.
     */
    override fun leftActionImageClicks(): Observable<Any> {
        return Observable.merge(RxView.clicks(findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage), RxView.clicks(findViewById<CLMToolbar>(R.id.toolbar).iconLeft!!))
    }

    /**
     * Merges the header's right image and the toolbar's second right icon. inject gives both the
     * same close drawable.
     */
    override fun rightActionImageClicks(): Observable<Any> {
        return Observable.merge(RxView.clicks(findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).rightActionImage), RxView.clicks(findViewById<CLMToolbar>(R.id.toolbar).iconRightSecond!!))
    }

    /**
     * The currency symbol is set first because renderPricePlans builds its money texts through
     * priceRenderer. The badge appears only for a positive count, for example 2 shows "2". A count
     * of 0 hides the whole badge view.
     */
    override fun render(state: RewardDetailsViewState) {

        updatePriceRenderer(state.defaultCurrencySign ?: "")

        renderItemBasket(state)

        renderIconWishlist(state)
        renderRewardInformation(state)

        renderPricePlans(state)

        if (state.amountItemAddedToBasket > 0) {
            findViewById<ConstraintLayout>(R.id.items_in_basket_view).visibility = VISIBLE
            findViewById<CLMLabel>(R.id.items_in_basket_view_count).text = state.amountItemAddedToBasket.toString()
        } else {
            findViewById<ConstraintLayout>(R.id.items_in_basket_view).visibility = View.GONE
        }
    }

    private fun updatePriceRenderer(defaultCurrencySymbol: String) {
        priceRenderer.defaultCurrencySymbol = defaultCurrencySymbol
    }

    /**
     * The flag is cleared on the state object itself after the dialog is shown. A later render of
     * the same state instance therefore does not open the dialog again.
     */
    private fun renderItemBasket(state: RewardDetailsViewState) {
                    if (state.showItemAddedToBasket) {
                        renderItemAddedToBasket(state.amountItemAddedToBasket, state.goBackToBasket, state.isDonation)
                        state.showItemAddedToBasket = false
                    }
    }

    /**
     * Runs only while the header heart is not animating, so a render that arrives mid-animation
     * does not reset its progress. A progress of 1.0 shows the end frame for a reward already in
     * the wishlist, and 0.0 shows the start frame.
     */
    private fun renderIconWishlist(state: RewardDetailsViewState) {
        if (!findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage.isAnimating) {
            findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage.setAnimation(R.raw.animation_heart)
            findViewById<CLMToolbar>(R.id.toolbar).setLeftCustomAnimation(R.raw.animation_heart)
            // The header heart's click is wired here, while init wires the toolbar's left icon.
            // Both lead to onAddToWishlistClicked.
            findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage.setOnClickListener {
                presenter.onAddToWishlistClicked()
            }
            if (state.reward.isInWishlist) {
                findViewById<CLMToolbar>(R.id.toolbar).iconLeft?.progress = 1.0f
                findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage.progress = 1.0f
            } else {
                findViewById<CLMToolbar>(R.id.toolbar).iconLeft?.progress = 0.0f
                findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage.progress = 0.0f
            }
        }
    }

    private fun renderRewardInformation(state: RewardDetailsViewState) {

        findViewById<CLMToolbar>(R.id.toolbar).setTitle(state.reward.name)
        setTextIfNotSame(findViewById(R.id.rewardDetailsName), state.reward.name)
        setDescriptionReward(state)

        // When the reward has no images at all, the header image is left as it was.
        if (state.reward.images.isNotEmpty()) {
            findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).mainImage?.let {
                // An image of type "L" is used. If there is none, the renderer receives null.
                val image = (state.reward.images.firstOrNull { it.type == "L" })
                imageRenderer.render(it, image?.imageId)
            }
        }
    }

    /**
     * Counts the non-empty suggestion sections, at most two. For example, related rewards [a] with
     * no same-category rewards gives 1, and both lists non-empty gives 2.
     */
    open fun getReturnSize(state: RewardDetailsViewState) : Int {
        var result = 0
        if (state.relatedRewards.isNotEmpty()) {
            result++
        }
        if (state.sameCategoryRewards.isNotEmpty()) {
            result++
        }
        return result
    }

    /**
     * The outer vertical list gets one row per non-empty section, and each row holds a horizontal
     * inner list.
     */
    open fun renderRewards(state: RewardDetailsViewState) {
        if (getReturnSize(state) == 0) {
            findViewById<CLMListView>(R.id.rewardsListView).visibility = GONE
        } else {
            findViewById<CLMListView>(R.id.rewardsListView).visibility = VISIBLE
        }
        findViewById<CLMListView>(R.id.rewardsListView).render(object : Architecture.CLMListView.Renderable {
            // The size is computed once, when the renderable is created, from the state passed in.
            override val size = getReturnSize(state)


            override fun bindView(itemView: View, position: Int) {
                // Position 0 is the related-rewards row only when that list is non-empty. Every
                // other case binds the same-category row. For example, with no related rewards the
                // size is 1 and position 0 takes the else branch.
                if (state.relatedRewards.isNotEmpty() && position == 0) {
                    // The inner list's layout and horizontal orientation are set only on the first
                    // bind, so binding a reused row again keeps its existing setup.
                    if (!itemView.findViewById<CLMListView>(R.id.proposedRewardsListView).isInitialized()) {
                        itemView.findViewById<CLMListView>(R.id.proposedRewardsListView).setLayout(R.layout.more_item_list)
                        itemView.findViewById<CLMListView>(R.id.proposedRewardsListView).changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
                    }
                    itemView.findViewById<CLMLabel>(R.id.proposedRewardsLabel).text =
                        this@OmvRewardDetailsScreen.context.getString(R.string.labels_cma_redemption_rewards_details_youMightAlsoLike)
                    itemView.findViewById<CLMLabel>(R.id.proposedRewardsCategoryLabel).visibility = GONE
                    // This divider is looked up on the screen, not on the row, so binding either
                    // row makes it visible.
                    findViewById<CLMTintableImageView>(R.id.rewardDetailsDivider3).visibility = VISIBLE
                    renderRewardsList(state.relatedRewards,
                        itemView.findViewById<CLMListView>(R.id.proposedRewardsListView), state.defaultCurrencySign, state.goBackToBasket)
                } else {
                    if (!itemView.findViewById<CLMListView>(R.id.proposedRewardsListView).isInitialized()) {
                        itemView.findViewById<CLMListView>(R.id.proposedRewardsListView).setLayout(R.layout.more_item_list)
                        itemView.findViewById<CLMListView>(R.id.proposedRewardsListView).changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
                    }
                    itemView.findViewById<CLMLabel>(R.id.proposedRewardsLabel).text =
                        this@OmvRewardDetailsScreen.context.getString(R.string.labels_cma_redemption_rewards_details_otherRewardsFrom)
                    itemView.findViewById<CLMLabel>(R.id.proposedRewardsCategoryLabel).text =
                        state.rewardCategory.name
                    itemView.findViewById<CLMLabel>(R.id.proposedRewardsCategoryLabel).visibility = VISIBLE
                    findViewById<CLMTintableImageView>(R.id.rewardDetailsDivider3).visibility = VISIBLE
                    renderRewardsList(state.sameCategoryRewards,
                        itemView.findViewById<CLMListView>(R.id.proposedRewardsListView), state.defaultCurrencySign, state.goBackToBasket)
                }
            }

        })
    }

    /**
     * Always makes the description block and its divider visible and sets the text, even when the
     * description is empty. It is open so subclasses can change this.
     */
    open fun setDescriptionReward(state: RewardDetailsViewState) {
        findViewById<ConstraintLayout>(R.id.rewardDetailsDescriptionContent).visibility = VISIBLE
        findViewById<CLMTintableImageView>(R.id.rewardDetailsDivider).visibility = VISIBLE
        findViewById<CLMLabel>(R.id.rewardDetailsDescription).text = state.reward.description
    }

    /**
     * Works out which price plans to show, splits them into orderable and non-orderable, then sets
     * the basket button, radio buttons, plan list and upper divider to match.
     */
    private fun renderPricePlans(state: RewardDetailsViewState) {

        // Dynamic plans are left out here. The channel list below is still taken from all
        // available plans, dynamic ones included.
        val activePricePlan =
            state.reward.customerAvailablePricePlans.filter { it.paymentVariant != PricePlan.FLAG_PRICE_PLAN_DYNAMIC }
        val channels = state.reward.customerAvailablePricePlans.filter{ it.channel != null }.map { it.channel!! }
        // Keeps the plan channels that the state allows, in the order of the plans, with
        // duplicates kept.
        val visibleChannels = channels.filter { it in state.visiblePricePlanChannels }
        // A null value, or any text other than "A" that is not an integer, gives null here and
        // leads to an empty plan list.
        val intPricePlanVisibilityNumber = state.pricePlanVisibilityNumber?.toIntOrNull()

        // "A" shows the plans of all visible channels, a number limits them to the first visible channels
        val visiblePricePlans = when {
            state.pricePlanVisibilityNumber == "A" -> {
                activePricePlan.filter{ it.channel in visibleChannels }
            }
            intPricePlanVisibilityNumber != null -> {
                // With a number n: if none of the visible channels is among the first n configured
                // channels, the plans of the first n visible channels are shown. Otherwise the
                // plans of the first n configured channels are shown. For example, with configured
                // channels [X, Y, Z], n = 1 and plans on [Y, Z], Y is not in [X], so the Y plans
                // are shown. A negative n makes take throw IllegalArgumentException.
                if (visibleChannels.none { it in state.visiblePricePlanChannels.take(intPricePlanVisibilityNumber) }) {
                    activePricePlan.filter { it.channel in visibleChannels.take(intPricePlanVisibilityNumber) }
                } else {
                    activePricePlan.filter { it.channel in state.visiblePricePlanChannels.take(intPricePlanVisibilityNumber) }
                }
            }
            else -> {
                emptyList()
            }
        }

        // A plan whose channel is not in possibleOrderPricePlanChannels, including one with a null
        // channel unless that list holds null, falls into the non-orderable group. Each group is
        // sorted with its own comparator.
        val possibleOrderPricePlans = visiblePricePlans
            .filter{ pricePlan -> pricePlan.channel in state.possibleOrderPricePlanChannels  }
            .sortedWith(PricePlanCodeComparator1())
        val nonPossibleOrderPricePlans = visiblePricePlans
            .filter{ pricePlan -> pricePlan.channel !in state.possibleOrderPricePlanChannels  }
            .sortedWith(PricePlanCodeComparator2())

        // Only the EMAIL and ONLINE delivery codes can show the button. Orderable plans with an
        // active plan enable it. Orderable plans without an active plan, or no orderable plan and
        // no active plan, disable it. No orderable plan but an active plan hides it. Any other
        // delivery method hides it.
        if (state.reward.deliveryMethod == RewardDeliveryMethod.EMAIL.code || state.reward.deliveryMethod == RewardDeliveryMethod.ONLINE.code) {
            if (!possibleOrderPricePlans.isNullOrEmpty() && state.activePricePlan != null) {
                enableAddToBasketButton()
            } else if(!possibleOrderPricePlans.isNullOrEmpty() && state.activePricePlan == null) {
                disableAddToBasketButton()
            } else if (possibleOrderPricePlans.isNullOrEmpty() && state.activePricePlan == null) {
                disableAddToBasketButton()
            } else {
                hideAddToBasketButton()
            }
        } else {
            hideAddToBasketButton()
        }

        // The check compares counts only. When the group holds fewer children than there are
        // orderable plans, every orderable plan gets a new button. With as many children as plans,
        // for example 3 and 3, nothing is added, so repeated renders do not add more.
        if (findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).childCount - 0 < possibleOrderPricePlans.size) {
            possibleOrderPricePlans.forEach(::createPricePlanButton)

            // A lone orderable plan is selected right away. The radio id is the plan's hashCode,
            // the same id createPricePlanButton gave the button.
            if (possibleOrderPricePlans.size == 1) {
                val pricePlan = possibleOrderPricePlans.first()
                presenter.onChangePricePlanClicked(pricePlan)
                findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).check(pricePlan.hashCode())
            }
        }

        // Non-orderable plans are shown as list rows. The list is only ever made visible here,
        // never hidden.
        if (nonPossibleOrderPricePlans.isNotEmpty()) {
            findViewById<CLMListView>(R.id.rewardDetailsPricePlansList).visibility = VISIBLE
            findViewById<CLMListView>(R.id.rewardDetailsPricePlansList)
                .render(NotSelectablePricePlanRenderable(nonPossibleOrderPricePlans, this))
        }

        // When exactly one plan is shown and it is orderable, the radio group is hidden and the
        // plan is drawn as a single list row instead. The presenter is told about it only if no
        // plan is active yet.
        if (possibleOrderPricePlans.size == 1 && nonPossibleOrderPricePlans.isEmpty()) {
            val pricePlan = possibleOrderPricePlans.first()

            if (state.activePricePlan == null) {
                presenter.onChangePricePlanClicked(pricePlan)
            }

            findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).visibility = GONE
            findViewById<CLMListView>(R.id.rewardDetailsPricePlansList).visibility = VISIBLE
            findViewById<CLMListView>(R.id.rewardDetailsPricePlansList).render(object :
                Architecture.CLMListView.Renderable {
                override fun bindView(view: View, position: Int) {
                    val moneyText = priceRenderer.renderMoney(pricePlan.money)
                    // Uses the generic points sign when pointTypeName is empty, otherwise the
                    // point type name.
                    val pointsText = ClmTextUtils.getNumberFormattedString(
                        pricePlan.points,
                        suffix = if(pricePlan.pointTypeName.isEmpty()) {context.getString(R.string.labels_cma_core_common_points_sign)} else {pricePlan.pointTypeName}
                    )

                    view.findViewById<CLMLabel>(R.id.rewardValue).setText(RedemptionUtil.renderPriceText(pointsText, moneyText, styleResolver, context, pricePlan.pointTypeName),TextView.BufferType.SPANNABLE)
                }

                override val size: Int get() {
                    return 1
                }
            })
        }

        // The upper divider follows whether any plan passed the visibility filter, orderable or
        // not.
        if (visiblePricePlans.isNotEmpty()) {
          findViewById<CLMTintableImageView>(R.id.rewardDetailsDividerUpper).visibility = VISIBLE
        } else {
            findViewById<CLMTintableImageView>(R.id.rewardDetailsDividerUpper).visibility = GONE
        }


    }

    override fun renderCheckPricePlan() {
    }

    /**
     * Builds a CLMRadioButton, but only its inner radioButton is added to the group. The wrapper
     * only serves to create and style that inner button.
     */
    protected open fun createPricePlanButton(pricePlan: PricePlan) {
        val radio = CLMRadioButton(context)
            val moneyText = priceRenderer.renderMoney(pricePlan.money)
            val pointsText = ClmTextUtils.getNumberFormattedString(
                pricePlan.points,
                suffix = if(pricePlan.pointTypeName.isEmpty()) {context.getString(R.string.labels_cma_core_common_points_sign)} else {pricePlan.pointTypeName}
            )

        radio.setRadioButtonTextAligment(View.TEXT_ALIGNMENT_VIEW_END)

        radio.radioButton.setText(RedemptionUtil.renderPriceText(pointsText, moneyText, styleResolver, context, pricePlan.pointTypeName)
            ,TextView.BufferType.SPANNABLE)

        radio.radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, radio.context.resources.getDimension(R.dimen.font_medium));

        // The button's layout direction is set to the opposite of the locale's direction: LTR
        // under an RTL locale, and RTL otherwise.
        if (TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {
            radio.radioButton.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            radio.radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The tag holds the plan code, which findViewWithTag uses to find the button. The id is
        // the plan's hashCode, so RadioGroup.check can select it. Two plans with equal hash codes
        // would get the same id.
        radio.radioButton.tag = pricePlan.code
        radio.radioButton.id = pricePlan.hashCode()
        radio.radioButton.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.screen_padding), 0, context.resources.getDimensionPixelSize(R.dimen.screen_padding))

        radio.radioButton.setOnClickListener {
                presenter.onChangePricePlanClicked(pricePlan)
        }

        // The inner button must be detached from its wrapper first, because adding a view that
        // already has a parent to another ViewGroup throws IllegalStateException.
        if (radio.radioButton.parent != null) {
            (radio.radioButton.parent as ViewGroup).removeView(radio.radioButton)
        }

        findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).addView(radio.radioButton, params)
    }

    /**
     * Builds a radio button for a dynamic plan, priced from the points the user chose, or from the
     * plan's base points if no choice is saved.
     */
    private fun createDynamicPricePlanButton(pricePlan: PricePlan) {

        val radio = CLMRadioButton(context)

        var currentDChosenPoints = pricePlan.pointsDynamicPricePlanUserSetting ?: pricePlan.points

        radio.setStyle(com.talronor.clm.mobileapp.core.R.string.styles_radioButton_secondary)

        // Money per point between the plan's two ends. With money 100, maxMoney 300, points 100
        // and maxPoints 300, this is 200 / 200 = 1.
        val perPointValue =
            (pricePlan.maxMoney - pricePlan.money!!) / (pricePlan.maxPoints - pricePlan.points!!)
        val pointText = ClmTextUtils.getNumberFormattedString(
            currentDChosenPoints,
            suffix = if(pricePlan.pointType.isEmpty()) {context.getString(R.string.labels_cma_core_common_points_sign)} else {pricePlan.pointType}
        )
        // The price rises as fewer points are chosen and is rounded up to two decimals. In the
        // example above, choosing 200 points gives 1 × (300 − 200) + 100 = 200. Choosing maxPoints
        // gives the base money, and choosing the base points gives maxMoney.
        val pointValue = Math.ceil((perPointValue * (pricePlan.maxPoints - currentDChosenPoints!!) + pricePlan.money!!) * 100) / 100

        radio.setRadioButtonTextAligment(View.TEXT_ALIGNMENT_VIEW_END)

        if (TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {
            radio.radioButton.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            radio.radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        radio.radioButton.text = RedemptionUtil.renderPriceText(pointText, pointValue.toString(), styleResolver, context)
        radio.radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_large));

        val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        radio.radioButton.tag = pricePlan.code
        radio.radioButton.id = pricePlan.hashCode()
        radio.radioButton.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.screen_padding), 0, context.resources.getDimensionPixelSize(R.dimen.screen_padding))

        // Checking this button hides the button that has the plan's code as its tag and shows the
        // seekbar. Unchecking shows the button again and hides the seekbar.
        radio.radioButton.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                presenter.onChangePricePlanClicked(pricePlan)
                findViewWithTag<RadioButton>(pricePlan.code).visibility = GONE
                findViewById<CLMPointsPriceDynamicSeekbar>(R.id.clmPointsPriceDynamicSeekbar).visibility =
                    VISIBLE
            } else {
                findViewWithTag<RadioButton>(pricePlan.code).visibility = VISIBLE
                findViewById<CLMPointsPriceDynamicSeekbar>(R.id.clmPointsPriceDynamicSeekbar).visibility = GONE
            }
        }

        if (radio.radioButton.parent != null) {
            (radio.radioButton.parent as ViewGroup).removeView(radio.radioButton)
        }

        findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).addView(radio.radioButton, params)
        isSliderCreated = true

    }

    /**
     * Switches between the full list, which passes the comment count, and the collapsed list,
     * which passes 3. The button label is changed to the opposite action each time.
     */
    private fun showHideComments(comments: List<Comment>) {
        if(!isCommentsExpanded){
            isCommentsExpanded = true
            findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).text = context.getString(R.string.labels_cma_redemption_rewards_details_showLessComments)
            renderCommentList(comments, comments.size)
        } else {
            isCommentsExpanded = false
            findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).text = context.getString(R.string.labels_cma_redemption_rewards_details_showAllComments)
            renderCommentList(comments, 3)
        }
    }

    /**
     * Gives the seekbar the plan's point and money range, the point-type suffix, the currency sign
     * and any saved user values. Its listener receives the button found by the plan code, this
     * screen, the reward and the plan.
     */
    private fun renderDynamicSlider(
        reward: Reward,
        pricePlan: PricePlan,
        defaultCurrencySign: String
    ) {
        val button = findViewWithTag<RadioButton>(pricePlan.code)
        findViewById<CLMPointsPriceDynamicSeekbar>(R.id.clmPointsPriceDynamicSeekbar).setPricePlan(
            pricePlan.points!!,
            pricePlan.maxPoints,
            pricePlan.money!!,
            pricePlan.maxMoney,
            if(pricePlan.pointType.isEmpty()) {context.getString(R.string.labels_cma_core_common_points_sign)} else {pricePlan.pointType},
            defaultCurrencySign,
            pricePlan.pointsDynamicPricePlanUserSetting,
            pricePlan.moneyDynamicPricePlanUserSetting
        )

        findViewById<CLMPointsPriceDynamicSeekbar>(R.id.clmPointsPriceDynamicSeekbar).listener =
            DynamicSliderListener(button, this, reward, pricePlan)

    }

    private fun renderCommentList(comments: List<Comment>, index: Int) {
        findViewById<CLMListView>(R.id.rewardDetailsCommentListView)
                .render(CommentRenderable(index, comments))
    }

     /**
      * A null currency symbol is passed on as an empty string.
      */
     open fun renderRewardsList(rewards: List<Reward>, listView: Architecture.CLMListView, defaultCurrencySymbol: String?, goBackToBasket: Boolean) {
        listView.render(RewardRenderable(rewards, this, defaultCurrencySymbol ?: "", goBackToBasket))
    }

    open fun renderAttributeList(attributeList: List<Attribute>) {
        findViewById<CLMListView>(R.id.rewardDetailsAttributesListView)
                .render(AttributeRenderable(attributeList))
    }

    /**
     * Shows the dialog on the fragment manager of the AppCompatActivity obtained from the
     * injector, under a fixed tag.
     */
    override fun renderItemAddedToBasket(numOfItemsInBasket: Int, goBackToBasket: Boolean, isDonation: Boolean) {
        OmvBasketOrContinueDialog.newInstance(numOfItemsInBasket, goBackToBasket, isDonation)
            .show(context.injector().instance<AppCompatActivity>().supportFragmentManager, "OmvBasketOrContinueDialog")
    }

    /**
     * Calls the RewardDetailsView default init first. The !! on the divider drawable throws if
     * that resource cannot be loaded.
     */
    override fun init() {
        super<RewardDetailsView>.init()
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)
        divider.setDrawable(dividerDrawable!!)

        findViewById<CLMListView>(R.id.rewardDetailsAttributesListView).setLayout(R.layout.item_attributes_value)
        findViewById<CLMListView>(R.id.rewardDetailsAttributesListView).addItemDecoration(divider)

        findViewById<CLMListView>(R.id.rewardDetailsCommentListView).setLayout(R.layout.reward_comment_item)

        findViewById<CLMListView>(R.id.rewardsListView).setLayout(R.layout.item_reward_proposed_rewards)
        findViewById<CLMListView>(R.id.rewardsListView).changeLayoutManagerToLinear(RecyclerView.VERTICAL)

        findViewById<CLMListView>(R.id.rewardDetailsPricePlansList).setLayout(R.layout.item_price_plan_details)

        findViewById<CLMButton>(R.id.rewardDetailsBuyButton).setOnClickListener { presenter.onAddToCard() }

        // createPricePlanButton, the single-plan row and getSpannablePrice read styleResolver, so
        // init has to run before price plans are rendered.
        styleResolver = context.injector().instance()
        findViewById<CLMToolbar>(R.id.toolbar).iconLeft?.setStyle(R.string.styles_color_secondary)
        findViewById<CLMToolbar>(R.id.toolbar).setOnLeftIconClick { presenter.onAddToWishlistClicked() }

        // The app bar collapse behaviour is set up only when the header has a main image view.
        findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).mainImage?.let {
            setCollapsed(findViewById(R.id.rewardDetailsAppBar), it, findViewById(R.id.toolbar))
        }

        findViewById<ConstraintLayout>(R.id.items_in_basket_view).setOnClickListener { presenter.goToBasket() }
    }

    /**
     * The image renderer is resolved for the fragment. The presenter is resolved for the pair of
     * this view and the fragment, which ties it to both.
     */
    override fun inject(clientFragment: BaseFragment) {
        imageRenderer = context.injector().with(clientFragment as Fragment).instance()
        presenter = context.injector().with(Pair<RewardDetailsView, Fragment>(this, clientFragment)).instance()

        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.DEFAULT)
        findViewById<CLMToolbar>(R.id.toolbar).setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.close_button_black))
        findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).rightActionImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_button_black))
        findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).partnerImage?.visibility = GONE
    }

    /**
     * Uses pointType for the suffix and formats the money with ClmTextUtils and the given symbol,
     * instead of using priceRenderer.
     */
    fun getSpannablePrice(pricePlan: PricePlan, defaultCurrencySymbol: String?) : SpannableString {
        val pointsText = ClmTextUtils.getNumberFormattedString(
            pricePlan.points,
            suffix = if(pricePlan.pointType.isEmpty()) {context.getString(R.string.labels_cma_core_common_points_sign)} else {pricePlan.pointType}
        )

        val moneyText = ClmTextUtils.getNumberFormattedString(
            pricePlan.money,
            suffix = defaultCurrencySymbol ?: ""
        )
        return RedemptionUtil.renderPriceText(pointsText, moneyText, styleResolver, context)
    }

    private fun enableAddToBasketButton() {
        findViewById<FrameLayout>(R.id.activateButton).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.activateButton).isEnabled = true
        findViewById<FrameLayout>(R.id.activateButton).alpha = 1.0f
    }

    private fun hideAddToBasketButton() {
        findViewById<FrameLayout>(R.id.activateButton).visibility = GONE
    }

    /**
     * Keeps the button visible but dims it to half opacity and disables it, unlike
     * hideAddToBasketButton, which removes it from the layout.
     */
    private fun disableAddToBasketButton() {
        findViewById<FrameLayout>(R.id.activateButton).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.activateButton).alpha = 0.5f
        findViewById<FrameLayout>(R.id.activateButton).isEnabled = false
    }

}
