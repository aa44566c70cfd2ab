/*
 * Shows one list that puts rewards first and other renderable items after them, built from a
 * RewardContract.RewardListViewState. inject must run before clicks reach the presenter: it
 * resolves the presenter through Kodein under "DONATIONS_TAG", bound to this view and the hosting
 * fragment. init registers two view types that share one item layout. Each render call sets or
 * clears the empty-state placeholder, then gives the list a Renderable in which every lookup past
 * the rewards subtracts the rewards count to index the renderable items.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMAnimationView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

open class DonationListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,) :
    LinearLayout(context, attrs, defStyleAttr), RewardContract.RewardsListView {

    companion object {

        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_donations_list)
        /**
         * Both view types map to item_reward in init, so they differ only in how bindView fills
         * the shared layout.
         */
        const val VIEW_TYPE_REWARD: Int = 0
        const val VIEW_TYPE_OTHER = 1
    }

    /**
     * Assigned only in inject; reading it earlier throws, as with any uninitialized lateinit
     * property.
     */
    override lateinit var presenter: RewardContract.RewardsListPresenter
    /**
     * Resolved from the context's injector when the view is constructed, so the injector must be
     * reachable from this context.
     */
    protected val dateFormatter: ClmDateFormatter = context.injector().instance()
    protected val styleResolver: CLMResourcesResolver = context.injector().instance()

    override fun inject(fragment: BaseFragment) {
        presenter = context.injector()
            .with(Pair<RewardContract.RewardsListView, Fragment>(this, fragment))
            .instance("DONATIONS_TAG")
        // Stable ids are turned on here, and getItemId below supplies them.
        findViewById<CLMListView>(R.id.rewardsList).setHasStableIds(true)
    }

    override fun init() {
        super.init()
        findViewById<CLMListView>(R.id.rewardsList).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(VIEW_TYPE_REWARD, R.layout.item_reward),
                Architecture.CLMListView.ViewType(VIEW_TYPE_OTHER, R.layout.item_reward),
            )
        )
    }

    override fun render(state: RewardContract.RewardListViewState) {
        // The placeholder appears only after an update with no rewards, even if state.renderable
        // still holds items.
        if (state.rewardsUpdated && state.rewardsList.isEmpty()) {
            findViewById<CLMListView>(R.id.rewardsList).setEmptyStatePlaceholderDrawable(R.drawable.empty_state_reward)
            findViewById<CLMListView>(R.id.rewardsList).setEmptyStatePlaceholderText(context.getString(R.string.rewards_no_rewards_found))
        } else{
            // Resets the placeholder so an earlier empty render does not leave it showing.
            findViewById<CLMListView>(R.id.rewardsList).setEmptyStatePlaceholderDrawable(0)
            findViewById<CLMListView>(R.id.rewardsList).setEmptyStatePlaceholderText("")
        }
        findViewById<CLMListView>(R.id.rewardsList).render(object : Architecture.CLMListView.Renderable {
            // For example, 3 rewards and 2 other items give size 5: positions 0 to 2 are rewards
            // and 3 to 4 are other items.
            override var size: Int = state.rewardsList.size + state.renderable.size

            // Rewards come first, the other renderables follow them
            override fun getViewTypeForPos(position: Int) = if (position >= state.rewardsList.size) {
                VIEW_TYPE_OTHER
            } else {
                VIEW_TYPE_REWARD
            }

            override fun bindView(view: View, position: Int) {
                if(getViewTypeForPos(position)== VIEW_TYPE_REWARD) {

                    // The view type is reward, so position is below rewardsList.size and indexes
                    // rewardsList directly.
                    val reward = state.rewardsList[position].reward
                    val points = state.rewardsList[position].points
                    val money = state.rewardsList[position].money

                    val addToWishList = view.findViewById<CLMAnimationView>(R.id.addToWishlist)
                    // While the wishlist animation runs for the same reward, the item is not
                    // re-rendered or re-bound, so a render cannot cut the animation short.
                    if (!addToWishList.isAnimating || addToWishList.getTag(R.id.addToWishlist) != reward.code) {
                        // Tagging the view with the reward code lets a recycled view that is still
                        // animating for a different reward be rebound.
                        addToWishList.setTag(R.id.addToWishlist, reward.code)
                        // A points value that is not a whole number becomes null before
                        // formatting. The suffix is the points sign for the default currency, and
                        // the reward's own currency symbol otherwise.
                        val pointsFormatted: String = ClmTextUtils.getNumberFormattedString(
                            points.value.toLongOrNull(), suffix = if (points.isDefaultCurrency) {
                                context.getString(R.string.labels_cma_core_common_points_sign)
                            } else {
                                points.currencySymbol
                            }
                        )

                        // Money is optional. When present, it is formatted with two decimals and
                        // the state's currency sign, or no suffix if that sign is null.
                        val moneyFormatted =
                            if (money != null) ClmTextUtils.getNumberFormattedString(
                                money.value.toDoubleOrNull(),
                                pattern = "0.00",
                                suffix = state.currencySign ?: ""
                            )
                            else ""

                        // Uses the first image whose type is "L". The item is marked active only
                        // when the status is "A".
                        view.findViewById<CLMCardItemView>(R.id.rewardItem).render(
                            CLMCardItem(
                                null,
                                null,
                                null,
                                reward.name,
                                reward.images.firstOrNull { it.type == "L" }?.imageId,
                                reward.status == "A",
                                null,
                                0,
                                null,
                                reward.isInWishlist,
                                false,
                                null,
                                price = RedemptionUtil.renderPriceText(
                                    pointsFormatted, moneyFormatted, styleResolver, context
                                )
                            )
                        )

                        // The listener is set again on each bind so it captures the reward now at
                        // this position.
                        view.findViewById<CLMAnimationView>(R.id.addToWishlist).setOnClickListener {
                            presenter.onAddToWishlistClicked(reward)
                        }
                    }
                } else {


                    // Subtracts the reward count to get the index. With 3 rewards, position 3 maps
                    // to renderable[0].
                    var donation = state.renderable[position- state.rewardsList.size]

                    // The price shows only the formatted points, and the money part is empty.
                    view.findViewById<CLMCardItemView>(R.id.rewardItem).render(
                        CLMCardItem(
                            itemName = donation.title,
                            isAuction = donation.doShowAsAuction,
                            auctionType = donation.type,
                            itemImageId = donation.imageId,
                            activeEndDate = donation.endDate,
                            price =
                                RedemptionUtil.renderPriceText(
                            ClmTextUtils.getNumberFormattedString(
                                donation.price,
                                suffix = context.getString(R.string.labels_cma_core_common_points_sign)
                            ),
                                    "",
                                    styleResolver,
                            context
                                )
                    ))
                }

            }



            // Uses the same split as bindView: rewards open reward details by code, and other
            // items open their details by id.
            override fun onItemClick(item: View, position: Int) {
                if (getViewTypeForPos(position) == VIEW_TYPE_REWARD)
                presenter.toRewardDetails(state.rewardsList[position].reward.code, true)
                else
                presenter.toOtherDetails(state.renderable[position- state.rewardsList.size].id)
            }

            // Reward ids come from the hash of the reward code, and other items use their own
            // numeric id.
            override fun getItemId(position: Int) = if (getViewTypeForPos(position) == VIEW_TYPE_REWARD)
                state.rewardsList[position].reward.code.hashCode().toLong()
            else
                state.renderable[position- state.rewardsList.size].id.toLong()
        })
    }
}
