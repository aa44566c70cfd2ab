/*
 * Shows one scrolling list that puts rewards first and then other renderable items, using a state
 * object from the presenter. The fragment calls inject, which resolves the presenter for this view
 * and fragment and turns on stable ids, and init registers the two view types. Each render call
 * updates the empty-state placeholder and passes the list a Renderable that maps every position to
 * either the rewards list or the renderable list. Taps on cards, on the wishlist icon and on list
 * items go back to the presenter, so inject must run before the user can interact.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMAnimationView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.Renderable
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardListViewState
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardWithPrice
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardsListPresenter
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardsListView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_rewards_list.view.*

open class RewardListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), RewardsListView {


    // Lateinit and assigned only in inject, so a click handler that runs before inject would throw
    // when it reads this property.
    override lateinit var presenter: RewardsListPresenter

    protected val dateFormatter : ClmDateFormatter = injector(context).instance()
    protected val styleResolver : CLMResourcesResolver = injector(context).instance()
    companion object {
        // Both view types use the same item_reward layout. The type only decides which branch of
        // bindView, onItemClick and getItemId handles a position.
        const val VIEW_TYPE_OTHER = 1
        const val VIEW_TYPE_REWARD = 0

        // Navigation entry for this screen, keyed by its layout resource.
        val ENTRY = NavigationPoint(R.layout.screen_rewards_list)
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is looked up by the view and fragment pair, so it is bound to this
        // specific view and fragment. Stable ids are turned on here, and getItemId in render
        // supplies them.
        presenter = injector(context).with(Pair<RewardsListView, androidx.fragment.app.Fragment>(this, fragment)).instance()
        rewardsList.setHasStableIds(true)
    }

    override fun init() {
        super.init()
        rewardsList.setViewTypes(listOf(
                Architecture.CLMListView.ViewType(VIEW_TYPE_REWARD, R.layout.item_reward),
                Architecture.CLMListView.ViewType(VIEW_TYPE_OTHER, R.layout.item_reward)
        ))
    }

    override fun render(state: RewardListViewState) {
        // The placeholder appears only after an update that returned no rewards, even if other
        // renderable items are still listed below.
        if (state.rewardsUpdated && state.rewardsList.isEmpty()) {
            rewardsList.setEmptyStatePlaceholderDrawable(R.drawable.empty_state_reward)
            rewardsList.setEmptyStatePlaceholderText(context.getString(R.string.rewards_no_rewards_found))
        } else {
            // Any other state clears the placeholder, so a drawable and text from an earlier empty
            // render do not stay on screen.
            rewardsList.setEmptyStatePlaceholderDrawable(0)
            rewardsList.setEmptyStatePlaceholderText("")
        }

        rewardsList.render(object : Architecture.CLMListView.Renderable {

            // With 3 rewards and 2 other items, size is 5. Positions 0 to 2 are rewards, and
            // positions 3 and 4 map to renderable indices 0 and 1.
            override var size: Int = state.rewardsList.size + state.renderable.size

            override fun getViewTypeForPos(pos: Int): Int {
                return if (pos >= state.rewardsList.size) VIEW_TYPE_OTHER
                else VIEW_TYPE_REWARD
            }

            override fun bindView(view: View, pos: Int) {
                if (getViewTypeForPos(pos) == VIEW_TYPE_REWARD) {
                    val reward = state.rewardsList[pos].reward
                    val points = state.rewardsList[pos].points
                    val money = state.rewardsList[pos].money

                    val addToWishlistIcon = view.findViewById<CLMAnimationView>(R.id.addToWishlist)

                    // A card whose wishlist animation is running for the same reward is not
                    // rebound, so a re-render does not reset the animation in progress.
                    if(!addToWishlistIcon.isAnimating || addToWishlistIcon.getTag(R.id.addToWishlist) != reward.code){
                        addToWishlistIcon.setTag(R.id.addToWishlist, reward.code)
                        // The points value is parsed as a Long, so non-numeric text passes null to
                        // the formatter. The default currency uses the points sign, and any other
                        // currency uses its own symbol.
                        val pointsText = ClmTextUtils.getNumberFormattedString(points.value.toLongOrNull(), suffix = if(points.isDefaultCurrency) context.getString(R.string.labels_cma_core_common_points_sign) else points.currencySymbol)

                        // Money is optional. Without it the price part stays empty. With it, the
                        // amount gets two decimal places and the state's currency sign, or no
                        // suffix when that sign is null.
                        val priceText = if(money!=null)  ClmTextUtils.getNumberFormattedString(money.value.toDoubleOrNull(), "0.00", suffix = state.currencySign ?: "") else ""
                        // The image is the first one whose type is "S". The card is shown as
                        // available only when the status equals "A".
                        view.findViewById<CLMCardItemView>(R.id.rewardItem).render(CLMCardItem(null, null, null,
                                reward.name,
                                reward.images.firstOrNull { it.type == "S" }?.imageId,
                                reward.status == "A",
                                null, 0, null,
                                reward.isInWishlist,
                                false, null,
                                price = RedemptionUtil.renderPriceText(pointsText, priceText, styleResolver, context))
                        )

                        // The listener is attached only when the card is rebound, so a card
                        // skipped by the animation guard keeps the listener it already has for the
                        // same reward.
                        addToWishlistIcon.setOnClickListener {
                            presenter.onAddToWishlistClicked(reward)
                        }
                    }

                } else {
                    // Other items come after the rewards, so their index is the position minus the
                    // reward count.
                    val renderable = state.renderable[pos - state.rewardsList.size]

                    // Other items are priced in points only and carry auction and end-date data
                    // that reward cards leave empty.
                    view.findViewById<CLMCardItemView>(R.id.rewardItem).render(
                        CLMCardItem(
                            itemName = renderable.title,
                            isAuction = renderable.doShowAsAuction,
                            auctionType = renderable.type,
                            itemImageId = renderable.imageId,
                            activeEndDate = renderable.endDate,
                            price = RedemptionUtil.renderPriceText(
                                points = ClmTextUtils.getNumberFormattedString(
                                    value = renderable.price,
                                    suffix = context.getString(R.string.labels_cma_core_common_points_sign)
                                ),
                                money = "",
                                styleResolver = styleResolver,
                                context = context
                            )
                        )
                    )
                }
            }

            // Reward taps open reward details by code, and other taps open details by the item's
            // id, using the same position split as bindView.
            override fun onItemClick(item: View, pos: Int) {
                if (getViewTypeForPos(pos) == VIEW_TYPE_REWARD)
                    presenter.toRewardDetails(state.rewardsList[pos].reward.code)
                else presenter.toOtherDetails(state.renderable[pos-state.rewardsList.size].id)
            }

            // Reward ids are the hash of the reward code, and other items use their own id, so
            // each row keeps its id across renders.
            override fun getItemId(position: Int): Long {
                return if (getViewTypeForPos(position) == VIEW_TYPE_REWARD)
                    state.rewardsList[position].reward.code.hashCode().toLong()
                else state.renderable[position - state.rewardsList.size].id.toLong()
            }
        })
    }
}
