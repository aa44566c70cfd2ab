/*
 * Shows the wishlist donation rewards as a list of reward cards, each with a price label built
 * from one of its price plans. `inject` gets the presenter from the injector under the
 * "DONATIONS_TAG" binding, passing this view and the host fragment. `init` sets the row layout,
 * and `render` rebuilds the list from a `WishlistState`. Row clicks and add-to-wishlist taps go to
 * the presenter, so `inject` must run before the user can tap anything.
 */
package com.talronor.clm.mobileapp.redemption.wishlist.presentation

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
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.presentation.RedemptionUtil
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class WishlistDonationsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), WishlistContract.WishlistView {

    companion object {
        /**
         * Navigation point that opens this screen through its layout.
         */
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(
            R.layout.screen_wishlist_donations,
        )
    }

    private val dateFormatter: ClmDateFormatter = injector(context).instance()
    protected val styleResolver: CLMResourcesResolver = injector(context).instance()

    /**
     * Reading this before `inject` assigns it throws, but it is only read inside click listeners.
     */
    final override lateinit var presenter: WishlistContract.WishlistPresenter

    override fun init() {
        super.init()
        // Must run before `render`: `bindView` looks up `rewardItem` and `addToWishlist` inside
        // this row layout.
        findViewById<CLMListView>(R.id.list).setLayout(R.layout.item_reward)
    }

    override fun inject(fragment: BaseFragment) {
        // The view and fragment pair goes to the tagged presenter binding as its argument.
        presenter = injector(context).with<Pair<WishlistContract.WishlistView, Fragment>>(this to fragment)
            .instance<WishlistContract.WishlistPresenter>("DONATIONS_TAG")
    }

    override fun render(state: WishlistContract.WishlistState) {
        findViewById<CLMListView>(R.id.list).render(object : Architecture.CLMListView.Renderable {
            // The count comes from this state, so positions in `bindView` and `onItemClick` index
            // the same list.
            override var size: Int = state.wishlistModels.size

            override fun bindView(view: View, position: Int) {
                val model = state.wishlistModels[position]

                val priceText =
                    if (state.pricePlanVisibilityNumber != "0" && state.pricePlanVisibilityNumber != null) {
                        // These are the model's non-null plan channels.
                        val channels = model.pricePlans.filter { it.channel != null }.map { it.channel!! }
                        // The first channel in the state's visible list that the model offers. If
                        // none matches, this is null, and the filter below then keeps only plans
                        // with a null channel.
                        val visibleChannel = state.visiblePricePlanChannels.find { channels.contains(it) }
                        // Prefer plans payable with points only, otherwise any plan of the visible channel
                        (model.pricePlans.filter { it.channel == visibleChannel }
                            .filter { it.money == null || it.money == 0.0 }.sortedBy { it.points }
                            .let { pricePlans ->
                                if (pricePlans.isEmpty()) model.pricePlans.filter { it.channel == visibleChannel }
                                    .sortedBy { it.points } else pricePlans
                            }.firstOrNull())?.let { pricePlan ->

                            val pointsName =
                                if (pricePlan.pointTypeName.isNullOrEmpty()) context.getString(R.string.labels_cma_core_common_points_sign)
                                else pricePlan.pointTypeName

                            // Uses the plan's point type name, or the common points sign when that
                            // name is null or empty.
                            val pointsFormatted = ClmTextUtils.getNumberFormattedString(
                                value = pricePlan.points,
                                suffix = pointsName
                            )
                            // Becomes an empty string when the plan has no money part.
                            val moneyFormatted = pricePlan.money?.let {
                                ClmTextUtils.getNumberFormattedString(
                                    value = it,
                                    suffix = state.currencySign
                                )
                            }.orEmpty()

                            // Receives the formatted points, the formatted money (possibly empty)
                            // and the style resolver.
                            RedemptionUtil.renderPriceText(
                                pointsFormatted,
                                moneyFormatted,
                                styleResolver,
                                context
                            )
                        }

                    } else null

                // The image is the first one of type "S", if there is one. The card is active only
                // when the status is "A".
                view.findViewById<CLMCardItemView>(R.id.rewardItem).render(
                    CLMCardItem(
                        null,
                        model.rankingValue,
                        null,
                        model.name,
                        if (model.images.isNotEmpty()) model.images.find { it.type == "S" }?.imageId else null,
                        model.status == "A",
                        null,
                        0,
                        null,
                        model.isInWishlist,
                        false,
                        null,
                        price = priceText,
                    )
                )

                // The listener is set again on every bind, so a reused row always acts on its
                // current model.
                view.findViewById<View>(R.id.addToWishlist).setOnClickListener { presenter.onAddToWishlistClicked(model) }
            }

            override fun onItemClick(item: View, position: Int) {
                // Looks up the item in the list captured by this render call, not in any later
                // state.
                presenter.onWishlistItemClicked(state.wishlistModels[position])
            }
        })
    }

}
