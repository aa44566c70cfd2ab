/*
 * Acts as the view of a reward-details screen: the presenter pushes a view state into render,
 * which fills the header, description, rating, attributes, comments, reward lists and price-plan
 * radio group. Clicks go back to the presenter directly or out as merged Rx streams. init and
 * inject must run before render, since the presenter, image renderer and style resolver are
 * lateinit and are only assigned there. Flags kept between renders stop repeated renders from
 * adding duplicate plan buttons or collapsing expanded comments. A plan with the dynamic variant
 * gets a seekbar that trades points against money.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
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
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketOrContinueDialog
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * The JvmOverloads constructor provides the constructor forms used when a view is inflated from
 * XML. Every id looked up with findViewById below must be present among the inflated children,
 * because the results are dereferenced without null checks.
 */
open class RewardDetailsScreen
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CLMCoordinatorLayout(context, attrs, defStyleAttr), RewardContract.RewardDetailsView
{
    // Assigned in inject with the fragment as scope. renderRewardInformation uses it for the
    // header image, so inject must come before the first render.
    private lateinit var imageRenderer: ImageRenderer

    // Assigned in inject, bound to this view and the hosting fragment. Every click handler on this
    // screen calls into it.
    override lateinit var presenter: RewardContract.RewardDetailsPresenter
    // Resolved in init. The price-text helpers hand it to RedemptionUtil, so plan buttons and
    // suggestion prices can only be built after init.
    lateinit var styleResolver: CLMResourcesResolver
    // Survives renders, so a later render keeps showing all comments after the user expanded them.
    // Only showHideComments flips it.
    private var isCommentsExpanded = false
    // Set once createDynamicPricePlanButton has added the dynamic plan's button. Later renders
    // then only refresh the slider instead of adding another button.
    private var isSliderCreated = false

    // Holds the currency symbol, which render refreshes first. createPricePlanButton formats plan
    // money with it.
    protected var priceRenderer : PriceRenderer = PriceRenderer(context)

    // Header and toolbar each show a left icon, and merging their click streams lets the presenter
    // subscribe once, whichever one is on screen. The toolbar icon is force-unwrapped, so it must
    // exist when this is called.
    override fun leftActionImageClicks(): Observable<Any> {
        return Observable.merge(
            RxView.clicks(findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage),
            RxView.clicks(findViewById<CLMToolbar>(R.id.toolbar).iconLeft!!)
        )
    }

    // Works like the left-icon merge, but for the close action: the header's right image plus the
    // toolbar's second right icon, which inject fills with the close drawable.
    override fun rightActionImageClicks(): Observable<Any> {
        return Observable.merge(
            RxView.clicks(findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).rightActionImage),
            RxView.clicks(findViewById<CLMToolbar>(R.id.toolbar).iconRightSecond!!)
        )
    }

    // Shows a fixed literal message rather than a string resource, so the text is the same in
    // every locale.
    override fun renderCheckPricePlan() {
        showToast("Please, choose points option")
    }

    // Order matters here. The currency symbol is set before anything else, so the plan buttons
    // built in renderPricePlans format money with the current sign. A null sign becomes an empty
    // string.
    override fun render(state: RewardContract.RewardDetailsViewState) {
        updatePriceRenderer(state.defaultCurrencySign ?: "")
        renderItemBasket(state)
        renderIconWishlist(state)
        renderRewardInformation(state)
        renderPricePlans(state)
    }

    private fun updatePriceRenderer(defaultCurrencySymbol: String) {
        priceRenderer.defaultCurrencySymbol = defaultCurrencySymbol
    }

    // The flag on the state is cleared after the dialog is shown. Rendering the same state object
    // again therefore does not open a second dialog. The donation argument is always false from
    // here.
    private fun renderItemBasket(state: RewardContract.RewardDetailsViewState) {
        if (state.showItemAddedToBasket) {
            renderItemAddedToBasket(state.amountItemAddedToBasket, state.goBackToBasket, false)
            state.showItemAddedToBasket = false
        }
    }

    // Skipped while the heart animation plays, so a render arriving mid-animation does not reset
    // it. Otherwise the animation is loaded on both header and toolbar, and its progress jumps
    // straight to 1 for a wishlisted reward or 0 for one that is not. The icon then matches the
    // state without playing.
    private fun renderIconWishlist(state: RewardContract.RewardDetailsViewState) {
        if (!findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage.isAnimating) {
            findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage
                .setAnimation(R.raw.animation_heart)
            findViewById<CLMToolbar>(R.id.toolbar).setLeftCustomAnimation(R.raw.animation_heart)

            // The header icon's click is rebound on each non-animating render, while the toolbar
            // icon's click is bound once in init. Both call the same presenter method.
            findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage
                .setOnClickListener { presenter.onAddToWishlistClicked() }

            if (state.reward.isInWishlist) {
                findViewById<CLMToolbar>(R.id.toolbar).iconLeft?.progress = 1f
                findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage.progress = 1f
            } else {
                findViewById<CLMToolbar>(R.id.toolbar).iconLeft?.progress = 0f
                findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).leftActionImage.progress = 0f
            }
        }
    }

    // Sections with empty data, such as attributes or comments, are left as they are rather than
    // hidden. Their visibility stays as the layout or an earlier render left it.
    private fun renderRewardInformation(state: RewardContract.RewardDetailsViewState) {

        findViewById<CLMToolbar>(R.id.toolbar).setTitle(state.reward.name)
        setTextIfNotSame(findViewById<CLMLabel>(R.id.rewardDetailsName), state.reward.name)

        setDescriptionReward(state)

        // Only the first image is shown, and only when the header actually has a main image view.
        if (state.reward.images.isNotEmpty()) {
            findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).mainImage
                ?.let {
                    // A null first image entry or id is passed as null, so the placeholder shows.
                    imageRenderer.render(
                        it,
                        state.reward.images[0]?.imageId?.toString()
                    )
                }
        }

        // A null ranking leaves the rating bar at whatever value it already showed.
        state.reward.rankingValue?.let {
            findViewById<MaterialRatingBar>(R.id.rewardDetailsRatingBar).rating = it
        }

        if (state.reward.attributes.isNotEmpty()) {
            renderAttributeList(state.reward.attributes)
            findViewById<ConstraintLayout>(R.id.rewardDetailsAttributesContent).visibility = View.VISIBLE
        }

        if (state.rewardComments.isNotEmpty()) {
            findViewById<CLMListView>(R.id.rewardDetailsCommentListView).visibility = View.VISIBLE
            // The label is the localized title followed by the count; for example, five comments
            // give "title (5)".
            findViewById<CLMLabel>(R.id.rewardDetailsCommentLabel).text = context.getString(R.string.labels_cma_redemption_rewards_details_comments) +
                    " (" + state.rewardComments.size +")"
            // More than three comments are collapsed to three, or all shown while expanded, and get
            // a show-all toggle. Three or fewer are all shown with no toggle. The listener is re-set
            // on each render, so it always uses the latest list.
            if (state.rewardComments.size > 3) {
                findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).visibility = View.VISIBLE
                renderCommentList(state.rewardComments, if (isCommentsExpanded) state.rewardComments.size else 3)
                findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).setOnClickListener { showHideComments(state.rewardComments) }
            } else {
                renderCommentList(state.rewardComments, state.rewardComments.size)
            }
        } else {
            findViewById<CLMLabel>(R.id.rewardDetailsCommentLabel).text = context.getString(R.string.labels_cma_redemption_rewards_details_comments) + " (0)"
        }
        // Rebound on every render, so the click passes the reward from the latest state.
        findViewById<CLMLabel>(R.id.rewardDetailsRateLabel).setOnClickListener {
            presenter.addCommentClicked(state.reward) }

        renderRewards(state)
    }

    // Counts the non-empty suggestion sections, giving 0, 1 or 2. The result is also the row count
    // of rewardsListView, one row per section.
    open fun getReturnSize(state: RewardContract.RewardDetailsViewState): Int {
        var returnSize = 0
        if (state.relatedRewards.isNotEmpty()) {
            returnSize++
        }
        if (state.sameCategoryRewards.isNotEmpty()) {
            returnSize++
        }
        return returnSize
    }

    open fun renderRewards(state: RewardContract.RewardDetailsViewState) {
        findViewById<CLMListView>(R.id.rewardsListView).visibility =
            if (getReturnSize(state)==0)
                View.GONE
            else
                View.VISIBLE


        // Row 0 is the related-rewards section only when that list is non-empty; any other row is
        // the same-category section. With both lists filled, size is 2: row 0 is related and row 1
        // is same category. With only same-category rewards, size is 1 and row 0 falls into the
        // else branch.
        findViewById<CLMListView>(R.id.rewardsListView).render(object : Architecture.CLMListView.Renderable {
            override val size: Int = getReturnSize(state)

            override fun bindView(view: View, position: Int) {
                if (!state.relatedRewards.isEmpty() && position == 0) {
                    // The inner horizontal list is set up only when isInitialized reports false.
                    // After that, only its labels and data are bound again.
                    if (!view.findViewById<CLMListView>(R.id.proposedRewardsListView).isInitialized()) {
                        view.findViewById<CLMListView>(R.id.proposedRewardsListView)
                            .setLayout(R.layout.more_item_list)
                        view.findViewById<CLMListView>(R.id.proposedRewardsListView)
                            .changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
                    }

                    view.findViewById<CLMLabel>(R.id.proposedRewardsLabel).text =
                        context.getString(R.string.labels_cma_redemption_rewards_details_youMightAlsoLike)
                    view.findViewById<CLMLabel>(R.id.proposedRewardsCategoryLabel).visibility =
                        View.GONE
                    // The divider is looked up on the screen, not on the row view. It is shown
                    // whenever a section is bound and is never hidden by this method.
                    findViewById<CLMTintableImageView>(R.id.rewardDetailsDivider3).visibility =
                        View.VISIBLE
                    renderRewardsList(
                        state.relatedRewards,
                        view.findViewById<CLMListView>(R.id.proposedRewardsListView),
                        state.defaultCurrencySign,
                        state.goBackToBasket
                    )
                } else {
                    if (!view.findViewById<CLMListView>(R.id.proposedRewardsListView).isInitialized()) {
                        view.findViewById<CLMListView>(R.id.proposedRewardsListView)
                            .setLayout(R.layout.more_item_list)
                        view.findViewById<CLMListView>(R.id.proposedRewardsListView)
                            .changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
                    }

                    view.findViewById<CLMLabel>(R.id.proposedRewardsLabel).text =
                        context.getString(R.string.labels_cma_redemption_rewards_details_otherRewardsFrom)
                    // Names the category whose rewards this row lists, next to the fixed heading.
                    view.findViewById<CLMLabel>(R.id.proposedRewardsCategoryLabel).text =
                        state.rewardCategory.name
                    view.findViewById<CLMLabel>(R.id.proposedRewardsCategoryLabel).visibility =
                        View.VISIBLE
                    findViewById<CLMTintableImageView>(R.id.rewardDetailsDivider3).visibility =
                        View.VISIBLE
                    renderRewardsList(
                        state.sameCategoryRewards,
                        view.findViewById<CLMListView>(R.id.proposedRewardsListView),
                        state.defaultCurrencySign,
                        state.goBackToBasket
                    )
                }
            }
        })
    }

    // Does nothing for an empty description, so the section keeps the visibility it already had. A
    // checked toggle means collapsed: each click flips the toggle, hiding the text when it becomes
    // checked and showing it when it becomes unchecked. The listener is rebound on every render.
    open fun setDescriptionReward(state: RewardContract.RewardDetailsViewState) {
        if (state.reward.description.length > 0) {
            findViewById<ConstraintLayout>(R.id.rewardDetailsDescriptionContent).visibility =
                View.VISIBLE
            findViewById<CLMTintableImageView>(R.id.rewardDetailsDivider).visibility =
                View.VISIBLE
            setTextIfNotSame(
                findViewById<CLMLabel>(R.id.rewardDetailsDescription),
                state.reward.description
            )

            findViewById<RelativeLayout>(R.id.rewardDetailsDescriptionButton).setOnClickListener {
                if (findViewById<ToggleButton>(R.id.rewardDetailsDescriptionToggle).isChecked) {
                    findViewById<ToggleButton>(R.id.rewardDetailsDescriptionToggle).isChecked =
                        false
                    findViewById<CLMLabel>(R.id.rewardDetailsDescription).visibility =
                        View.VISIBLE
                } else {
                    findViewById<ToggleButton>(R.id.rewardDetailsDescriptionToggle).isChecked =
                        true
                    findViewById<CLMLabel>(R.id.rewardDetailsDescription).visibility =
                        View.GONE
                }
            }
        }
    }

    // One radio group holds two kinds of buttons. There is at most one dynamic button, for the
    // first plan whose variant is the dynamic flag, and one button for each other plan.
    private fun renderPricePlans(state: RewardContract.RewardDetailsViewState) {
        val pricePlanPoints =
            state.reward.customerAvailablePricePlans.firstOrNull { it.paymentVariant == PricePlan.FLAG_PRICE_PLAN_DYNAMIC }
        // the dynamic plan's button already sits in the radio group and is not counted against the other plans
        var skipRest = 0
        if (pricePlanPoints != null) {
            // Prefers the state's active plan when it is this same dynamic plan, matched by id, so
            // the button and slider are fed from the active plan's values. Otherwise the plan from
            // the reward's list is used.
            if (state.activePricePlan != null && state.activePricePlan!!.isDynamicPricePlan && state.activePricePlan!!.id == pricePlanPoints.id) {
                if (!isSliderCreated)
                    createDynamicPricePlanButton(pricePlan = state.activePricePlan!!)
                renderDynamicSlider(
                    reward = state.reward,
                    pricePlan = state.activePricePlan!!,
                    defaultCurrencySign = state.defaultCurrencySign
                )
            } else {
                if (!isSliderCreated)
                    createDynamicPricePlanButton(pricePlan = pricePlanPoints)
                renderDynamicSlider(
                    reward = state.reward,
                    pricePlan = pricePlanPoints,
                    defaultCurrencySign = state.defaultCurrencySign
                )
            }
            skipRest = 1
        }
        // Fixed plan buttons are added only while the group holds fewer of them than the reward
        // has, so repeated renders do not duplicate them. Example: with a dynamic plan plus two
        // fixed ones, childCount is 1 after the dynamic button is added, and 1 - 1 = 0 < 2, so
        // both are added. The next render sees 3 - 1 = 2, which is not less than 2, and skips. All
        // fixed plans are added together, not only the missing ones.
        if (findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).childCount - skipRest < state.reward.customerAvailablePricePlans.filter { it.paymentVariant != PricePlan.FLAG_PRICE_PLAN_DYNAMIC }.size) {
            state.reward.customerAvailablePricePlans.filter { it.paymentVariant != PricePlan.FLAG_PRICE_PLAN_DYNAMIC }
                .map { pricePlan ->
                    createPricePlanButton(pricePlan)
                }
            state.activePricePlan?.let {
                // Each button's view id is its plan's hashCode, so check selects a button only
                // when the active plan's hashCode equals that of a listed plan. The selection is
                // applied only in the pass that adds the buttons.
                findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).check(it.hashCode())
            }
        }
    }

    // Builds a fixed-price option. Points are formatted with the plan's point type, or with the
    // default points sign when that is empty, and money is formatted by priceRenderer;
    // RedemptionUtil combines both into spannable text.
    protected open fun createPricePlanButton(pricePlan: PricePlan) {
        val radioButton = CLMRadioButton(getContext())
        radioButton.setStyle(com.talronor.clm.mobileapp.core.R.string.styles_radioButton_secondary)
        val priceText = priceRenderer.renderMoney(pricePlan.money)
        val pointSymbol =
            if (pricePlan.pointType.isEmpty())
                getContext().getString(R.string.labels_cma_core_common_points_sign)
            else
                pricePlan.pointType
        val pointsText = ClmTextUtils.getNumberFormattedString(value = pricePlan.points, suffix = pointSymbol)
        val htmlText = RedemptionUtil.renderPriceText(
            points = pointsText, money = priceText, styleResolver = styleResolver, context = getContext(), pointType = pricePlan.pointType
        )

        radioButton.setRadioButtonTextAligment(View.TEXT_ALIGNMENT_VIEW_END)
        radioButton.radioButton.setText(htmlText, TextView.BufferType.SPANNABLE)
        radioButton.radioButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            radioButton.context.resources.getDimension(R.dimen.font_large)
        )
        // The button's own layout direction is set opposite to the locale's: right-to-left in a
        // left-to-right locale, and left-to-right in a right-to-left one. This places its radio
        // mark on the other side from the usual one.
        if (TextUtils.getLayoutDirectionFromLocale(getContext().resources.configuration.locale) == LAYOUT_DIRECTION_RTL) {
            radioButton.radioButton.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            radioButton.radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        // The tag holds the plan code so findViewWithTag can locate this button later. The id is
        // the value renderPricePlans passes to check.
        radioButton.radioButton.tag = pricePlan.code
        radioButton.radioButton.id = pricePlan.hashCode()
        radioButton.radioButton.setPadding(
            0,
            getContext().resources.getDimensionPixelSize(R.dimen.screen_padding),
            0,
            getContext().resources.getDimensionPixelSize(R.dimen.screen_padding)
        )
        // A click notifies the presenter directly, without reading the group's checked state.
        radioButton.radioButton.setOnClickListener { presenter.onChangePricePlanClicked(pricePlan) }

        // A view that already has a parent cannot be added to another ViewGroup. If the inner
        // RadioButton is attached somewhere, it is detached before being moved into the group; the
        // CLMRadioButton wrapper itself is not added.
        radioButton.radioButton.parent?.let {
            (radioButton.radioButton.parent as ViewGroup).removeView(radioButton.radioButton)
        }
        findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).addView(
            radioButton.radioButton,
            layoutParams
        )
    }

    // Builds the single dynamic-plan button. Its points come from the user's saved setting when
    // present, otherwise from the plan's base points, and its money is derived from those points
    // between the plan's limits.
    private fun createDynamicPricePlanButton(pricePlan: PricePlan) {
        val radioButton = CLMRadioButton(getContext())
        val points = pricePlan.pointsDynamicPricePlanUserSetting ?: pricePlan.points

        radioButton.setStyle(com.talronor.clm.mobileapp.core.R.string.styles_radioButton_secondary)

        // money per point between the plan's minimum and maximum, used to price the preset points
        val priceStep: Double =
            (pricePlan.maxMoney - pricePlan.money!!) / (pricePlan.maxPoints - pricePlan.points!!)
        // Price falls linearly as points rise and is rounded up to whole cents. Example: money 10,
        // maxMoney 50, points 100 and maxPoints 500 give a step of 40 / 400 = 0.1. A saved setting
        // of 300 points then gives (500 - 300) * 0.1 + 10 = 30.0, and 100 points gives 50.0.
        // Because ceil is applied to value * 100, 12.341 becomes 12.35.
        val price: Double =
            Math.ceil((((pricePlan.maxPoints - points!!) * priceStep) + pricePlan.money!!) * 100) / 100;


        val pointSymbol =
            if (pricePlan.pointType.isEmpty())
                getContext().getString(R.string.labels_cma_core_common_points_sign)
            else
                pricePlan.pointType

        val pointsText = ClmTextUtils.getNumberFormattedString(value = points, suffix = pointSymbol)


        radioButton.setRadioButtonTextAligment(View.TEXT_ALIGNMENT_VIEW_END)
        if (TextUtils.getLayoutDirectionFromLocale(getContext().resources.configuration.locale) == LAYOUT_DIRECTION_RTL) {
            radioButton.radioButton.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            radioButton.radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        // Unlike the fixed plans, the money here is the Double's plain string form, such as 30.0,
        // without priceRenderer formatting. No pointType is passed to the helper.
        radioButton.radioButton.setText(RedemptionUtil.renderPriceText(points = pointsText, money = "$price", styleResolver = styleResolver, context = getContext()))
        radioButton.radioButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getContext().resources.getDimension(R.dimen.font_large)
        )
        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        radioButton.radioButton.tag = pricePlan.code
        // Uses the same tag and hashCode id scheme as the fixed buttons, so renderDynamicSlider
        // can find it by plan code and check can select it.
        radioButton.radioButton.id = pricePlan.hashCode()
        radioButton.radioButton.setPadding(
            0,
            getContext().resources.getDimensionPixelSize(R.dimen.screen_padding),
            0,
            getContext().resources.getDimensionPixelSize(R.dimen.screen_padding)
        )
        // Checking this button tells the presenter and swaps the button for the seekbar: the
        // button hides and the seekbar shows. When another button in the group is checked, this
        // one unchecks, so it reappears and the seekbar hides. The tag lookup runs from the screen
        // root and returns the first view that carries the plan code.
        radioButton.radioButton.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                presenter.onChangePricePlanClicked(pricePlan)
                findViewWithTag<RadioButton>(pricePlan.code).visibility = View.GONE
                findViewById<CLMPointsPriceDynamicSeekbar>(R.id.clmPointsPriceDynamicSeekbar).visibility =
                    View.VISIBLE
            } else {
                findViewWithTag<RadioButton>(pricePlan.code).visibility = View.VISIBLE
                findViewById<CLMPointsPriceDynamicSeekbar>(R.id.clmPointsPriceDynamicSeekbar).visibility =
                    View.GONE
            }
        }

        radioButton.radioButton.parent?.let {
            (radioButton.radioButton.parent as ViewGroup).removeView(radioButton.radioButton)
        }
        findViewById<RadioGroup>(R.id.rewardDetailsPricePlansRadioGroup).addView(
            radioButton.radioButton,
            layoutParams
        )
        // Set only after the button is in the group, so renderPricePlans never adds a second one.
        isSliderCreated = true
    }

    // Flips the expanded flag and the label text, then redraws either every comment or the first
    // three. Only the show-all label calls this, and that label is shown only when there are more
    // than three comments.
    private fun showHideComments(comments: List<Comment>) {
        if (!isCommentsExpanded) {
            isCommentsExpanded = true
            findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).text = getContext().getString(R.string.labels_cma_redemption_rewards_details_showLessComments)
            renderCommentList(comments, comments.size)
        }
        else {
            isCommentsExpanded = false
            findViewById<CLMLabel>(R.id.rewardDetailsShowCommentsButton).text = getContext().getString(R.string.labels_cma_redemption_rewards_details_showAllComments)
            renderCommentList(comments, 3)
        }
    }

    // Feeds the seekbar the plan's range and any saved user setting, then replaces its listener so
    // the latest reward and plan are used. The radio button is looked up by plan code once, before
    // the listener is created, and the listener keeps that reference.
    private fun renderDynamicSlider(reward: Reward, pricePlan: PricePlan, defaultCurrencySign: String?) {
        val radioButton = findViewWithTag<RadioButton>(pricePlan.code)
        findViewById<CLMPointsPriceDynamicSeekbar>(R.id.clmPointsPriceDynamicSeekbar).setPricePlan(
            points = pricePlan.points!!.toLong(),
            maxPoints = pricePlan.maxPoints.toLong(),
            money = pricePlan.money!!,
            maxMoney = pricePlan.maxMoney,
            pointsSign = if (pricePlan.pointType.isEmpty())
                getContext().getString(R.string.labels_cma_core_common_points_sign)
            else
                pricePlan.pointType,
            moneySign = defaultCurrencySign,
            pointsDynamicPricePlanUserSetting = pricePlan.pointsDynamicPricePlanUserSetting,
            moneyDynamicPricePlanUserSetting = pricePlan.moneyDynamicPricePlanUserSetting
        )
        findViewById<CLMPointsPriceDynamicSeekbar>(R.id.clmPointsPriceDynamicSeekbar).listener = object :
            CLMPointsPriceDynamicSeekbar.Listener {
            // When the user releases the seekbar, the dynamic button's label shows the chosen
            // points and price as plain toString values. The presenter is then asked to store them
            // as the customer's preset for this reward and plan.
            override fun onStopRangeChange(points: Long, price: Double) {
                radioButton.text = RedemptionUtil.renderPriceText(points = points.toString(), money = price.toString(), styleResolver = styleResolver, context = context)
                presenter.updateCustomerDynamicPricePlanPresets(reward.code, pricePlan.code, price, points)
            }

        }
    }

    // visibleCount becomes the row count, so it must not exceed comments.size or binding would
    // index past the end. Callers pass either the full size or 3, and pass 3 only when there are
    // more than three comments.
    private fun renderCommentList(comments: List<Comment>, visibleCount: Int) {
        findViewById<CLMListView>(R.id.rewardDetailsCommentListView).render(
            object : Architecture.CLMListView.Renderable {
                override var size: Int = visibleCount

                override fun bindView(view: View, position: Int) {
                    if (comments.isNotEmpty()) {
                        view.findViewById<CLMLabel>(R.id.commentText).text = comments[position].text
                        view.findViewById<CLMLabel>(R.id.commentAuthor).text =
                            comments[position].author
                    }
                }

            })
    }

    // Each reward becomes a card showing its first image and, when the reward has any plan, the
    // price of its first plan; a reward without plans gets a null price. Tapping a card opens that
    // reward's details and passes the goBackToBasket flag along.
    open fun renderRewardsList(
        rewards: List<Reward>,
        listView: Architecture.CLMListView,
        defaultCurrencySymbol: String?,
        goBackToBasket: Boolean
    ) {
        listView.render(object : Architecture.CLMListView.Renderable {
            override var size: Int = rewards.size

            override fun bindView(view: View, position: Int) {
                val reward = rewards[position]
                val firstPricePlan = rewards[position].pricePlans.getOrNull(0)
                view.findViewById<CLMCardItemView>(R.id.rewardItem).render(
                    CLMCardItem(
                        rating = reward.rankingValue,
                        itemName = reward.name,
                        itemImageId = if (reward.images.isNotEmpty()) reward.images[0]?.imageId else null,
                        price =
                        firstPricePlan?.let { getSpannablePrice(it, defaultCurrencySymbol) }
                    )
                )
            }

            override fun onItemClick(item: View, position: Int) {
                presenter.toRewardDetails(rewards[position].code, goBackToBasket)
            }

        })
    }

    // Shows each attribute as a code and value pair, both capitalized. A null code or value leaves
    // the label text null.
    open fun renderAttributeList(attributeList: List<Attribute>) {
        findViewById<CLMListView>(R.id.rewardDetailsAttributesListView).render(
            object : Architecture.CLMListView.Renderable {
                override var size: Int = attributeList.size

                override fun bindView(view: View, position: Int) {
                    val attributeToRender = attributeList[position]
                    view.findViewById<CLMLabel>(R.id.attributeLabel).text =
                        attributeToRender.code?.capitalize()
                    view.findViewById<CLMLabel>(R.id.attributeValue).text =
                        attributeToRender.value?.capitalize()
                }

            })
    }

    // The fragment manager comes from the activity instance held by the injector. The dialog
    // receives the basket item count and the goBackToBasket flag.
    override fun renderItemAddedToBasket(
        numOfItemsInBasket: Int,
        goBackToBasket: Boolean,
        isDonation: Boolean
    ) {
        val fragmentManager = ((injector(context)) as KodeinAwareBase).kodein.instance<AppCompatActivity>().supportFragmentManager
        BasketOrContinueDialog.newInstance(numOfItemsInBasket, goBackToBasket)
            .show(fragmentManager, "BasketOrContinueDialog")
    }

    // Sets up everything that does not depend on the view state: the row layouts of the three
    // lists, the attribute divider, the buy button, the style resolver and the toolbar's wishlist
    // click. Later renders therefore only bind data.
    override fun init() {
        super.init()
        val dividerItemDecoration = DividerItemDecoration(
            getContext(),
            DividerItemDecoration.VERTICAL
        )
        val verticalDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider_horizontal)!!
        // Attribute rows are separated by this drawable instead of the default divider.
        dividerItemDecoration.setDrawable(verticalDivider)
        findViewById<CLMListView>(R.id.rewardDetailsAttributesListView).run {
            setLayout(R.layout.item_attributes_value)
            addItemDecoration(dividerItemDecoration)
        }
        findViewById<CLMListView>(R.id.rewardDetailsCommentListView).setLayout(R.layout.reward_comment_item)
        findViewById<CLMListView>(R.id.rewardsListView).run {
            setLayout(R.layout.item_reward_proposed_rewards)
            changeLayoutManagerToLinear(RecyclerView.VERTICAL)
        }

        findViewById<CLMButton>(R.id.rewardDetailsBuyButton).setOnClickListener {
            presenter.onAddToCard()
        }


        styleResolver = ((injector(context)) as KodeinAwareBase).kodein.instance()
        findViewById<CLMToolbar>(R.id.toolbar).iconLeft?.setStyle(R.string.styles_color_secondary)
        // The toolbar's heart triggers the same wishlist action as the header's, which
        // renderIconWishlist wires.
        findViewById<CLMToolbar>(R.id.toolbar).setOnLeftIconClick { presenter.onAddToWishlistClicked() }
        // setCollapsed is called only when the header has a main image, which it receives together
        // with the app bar and the toolbar.
        if (findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).mainImage != null) {
            setCollapsed(
                findViewById<AppBarLayout>(R.id.rewardDetailsAppBar),
                findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).mainImage!!,
                findViewById<CLMToolbar>(R.id.toolbar)
            )
        }
    }

    // Resolves the image renderer scoped to the fragment and the presenter bound to this view and
    // fragment, then sets up the toolbar and header icons. This must run before render, because
    // both lateinit fields are first assigned here.
    override fun inject(fragment: BaseFragment) {
        imageRenderer = ((injector(context)) as KodeinAwareBase)
            .with(fragment as Fragment)
            .instance()
        presenter = ((injector(context)) as KodeinAwareBase)
            .with(Pair<RewardContract.RewardDetailsView, androidx.fragment.app.Fragment>(this, fragment))
            .instance()

        findViewById<CLMToolbar>(R.id.toolbar).setState(
            ToolbarContract.State.DEFAULT
        )
        findViewById<CLMToolbar>(R.id.toolbar).setSecondRightCustomIcon(
            ContextCompat.getDrawable(
                context,
                R.drawable.close_button_blue
            )
        )
        findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).rightActionImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.close_button_blue
            )
        )
        // The header's partner image, when present, is always hidden on this screen.
        findViewById<CLMImageHeader>(R.id.rewardDetailsHeader).partnerImage?.visibility = View.GONE
    }

    // Builds the price text of a suggestion card. Points get the plan's point type or the default
    // sign, and money gets the given currency symbol; a null result from the formatter becomes an
    // empty string before both are combined.
    fun getSpannablePrice(pricePlan: PricePlan, defaultCurrencySymbol: String?): SpannableString {
        val pointContractor = if (pricePlan.pointType.isEmpty())
            getContext().getString(R.string.labels_cma_core_common_points_sign)
        else
            pricePlan.pointType

        val pointString = ClmTextUtils.getNumberFormattedString(
            pricePlan.points, suffix = pointContractor
        ) ?: ""
        val priceString = ClmTextUtils.getNumberFormattedString(
            pricePlan.money, suffix = defaultCurrencySymbol ?: ""
        ) ?: ""

        return RedemptionUtil.renderPriceText(pointString, priceString, styleResolver, getContext())
    }

    companion object {
        /**
         * Navigation point for this screen, naming the layout resource to inflate.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_reward_details
        )
    }
}
