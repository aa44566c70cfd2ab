/*
 * Shows a wishlist as a list of reward cards, with this LinearLayout acting as the wishlist view
 * for a presenter. inject resolves the presenter for this view and its fragment. render then gives
 * the list a Renderable built from the current state. Each bind picks a price plan, formats its
 * points and optional money into a price span, and fills the card. Taps on a row and on its
 * add-to-wishlist control both go back to the presenter with that row's model.
 */
package com.talronor.clm.mobileapp.redemption.wishlist.presentation

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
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
import kotlinx.android.synthetic.main.screen_wishlist.view.list

class WishlistScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    WishlistContract.WishlistView {

    private val dateFormatter: ClmDateFormatter = context.injector().instance()

    /**
     * Passed to RedemptionUtil.renderPriceText to style the price text.
     */
    protected val styleResolver : CLMResourcesResolver = context.injector().instance()

    override fun init() {
        super.init()
        // Every row of the list is inflated from item_reward, which holds the rewardItem card and
        // the addToWishlist control.
        list.setLayout(R.layout.item_reward)
    }

    /**
     * Set only by inject; a click handler that fires before inject has run would throw on this
     * lateinit property.
     */
    override lateinit var presenter: WishlistContract.WishlistPresenter
    override fun inject(fragment: BaseFragment) {
        // The injector is given this view and the hosting fragment, so the presenter is resolved
        // for that pair.
        presenter = context.injector().with(Pair<WishlistContract.WishlistView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    override fun render(state: WishlistContract.WishlistState) {
        list.render(object : Architecture.CLMListView.Renderable {

            // Taken once from the state passed to render, and bindView and onItemClick index the
            // same list, so positions stay in range until the next render.
            override var size: Int = state.wishlistModels.size

            override fun bindView(view: View, position: Int) {
                val model = state.wishlistModels[position]

                var price: Spannable? = null
                // When the visibility number is null or "0", price stays null and the card shows
                // no price.
                if (!(state.pricePlanVisibilityNumber == "0" || state.pricePlanVisibilityNumber == null)) {
                    val channels = model.pricePlans.filter { it.channel != null }.map { it.channel!! }
                    // Picks the first channel in the state's order that this model offers; if none
                    // match, visible is null and only plans without a channel can match below.
                    val visible = state.visiblePricePlanChannels.firstOrNull { channels.contains(it) }

                    // Cheapest points-only plan of the visible channel, otherwise the cheapest plan of that channel
                    val pricePlan = (model.pricePlans.filter { it.channel == visible && (it.money == null || it.money == 0.0) }
                            .sortedBy { it.points }
                            .ifEmpty { model.pricePlans.filter { it.channel == visible }.sortedBy { it.points } })
                            .firstOrNull()

                    if (pricePlan != null) {
                        val mPoints = pricePlan.points
                        // A null or empty point type name falls back to the localized points sign.
                        val mCurrency = pricePlan.pointTypeName.let {
                            if (it.isNullOrEmpty()) context.getString(R.string.labels_cma_core_common_points_sign) else pricePlan.pointTypeName
                        }
                        // A plan without money yields an empty money string.
                        val mMoney = if (pricePlan.money != null) ClmTextUtils.getNumberFormattedString(
                            pricePlan.money, suffix = state.currencySign) else ""

                        val pointsDisplayValue = ClmTextUtils.getNumberFormattedString(mPoints, suffix = mCurrency)
                        val moneyDisplayValue = mMoney

                        price = RedemptionUtil.renderPriceText(pointsDisplayValue, moneyDisplayValue, styleResolver, context)

                    }

                }

                // The card uses the first image of type "S", and a status of "A" becomes its
                // boolean flag.
                view.findViewById<CLMCardItemView>(R.id.rewardItem).render(CLMCardItem(
                    null,
                    model.rankingValue,
                    null,
                    model.name,
                    model.images.firstOrNull { it.type == "S" }?.imageId,
                    model.status == "A",
                    null,
                    0,
                    null,
                    model.isInWishlist,
                    false,
                    null,
                    price = price
                ))

                // The listener is set on every bind, so a reused row reports the model it now
                // shows.
                view.findViewById<View>(R.id.addToWishlist).setOnClickListener {
                    presenter.onAddToWishlistClicked(model)
                }
            }

            override fun onItemClick(item: View, position: Int) {
                presenter.onWishlistItemClicked(state.wishlistModels[position])
            }

        })
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_wishlist)
    }

}
