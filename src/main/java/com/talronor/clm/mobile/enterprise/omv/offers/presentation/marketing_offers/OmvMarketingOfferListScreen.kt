/*
 * Custom layout that shows the marketing offers of one category tab. inject resolves the presenter
 * and image renderer, reads this tab's position, and reads the build flavor. render needs those
 * lateinit fields, so it must run after inject. render picks this tab's category from the state
 * and narrows the offers to it. It then shows either the list or an empty view. Tapping an item
 * calls the presenter's toDetails with that offer's code.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvMarketingOfferListScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), OmvOfferContract.OmvMarketingOfferListView {

    /**
     * Set in inject. It loads the image for each bound offer item.
     */
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Index of the category this screen shows, read from the hosting fragment's arguments. It is 0
     * until inject runs.
     */
    private var fragmentPosition: Int = 0
    override lateinit var presenter: OmvOfferContract.OmvMarketingOfferListPresenter


    /**
     * Build flavor read in inject. The value "omvAt" turns off category filtering and changes how
     * item images are loaded.
     */
    private lateinit var flavor: String


    /**
     * The presenter is resolved with this view and the fragment as a pair. The image renderer is
     * resolved with the fragment alone.
     */
    override fun inject(fragment: BaseFragment) {
        super<OmvOfferContract.OmvMarketingOfferListView>.inject(fragment)
        presenter = injector(context).with(Pair<OmvOfferContract.OmvMarketingOfferListView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
        // If ARG_ADAPTER is missing from the arguments, casting null to Int throws. The hosting
        // fragment must supply it.
        fragmentPosition = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int
        flavor = injector(context).instance<OmvBuildConfig>().flavor
    }

    override fun init() {
        super<OmvOfferContract.OmvMarketingOfferListView>.init()
        // Items are inflated from marketing_offer_list_item. The vertical spacing is 10 dp in
        // pixels, for example 10 * 2.0 = 20 px at density 2.
        findViewById<CLMListView>(R.id.marketing_offers_list).setLayout(R.layout.marketing_offer_list_item)
        findViewById<CLMListView>(R.id.marketing_offers_list).addItemDecorator(
            SpacingItemDecoration(
                SpacingItemDecoration.SpacingType.VERTICAL, 10 * resources.displayMetrics.density
            )
        )
    }

    override fun render(state: OmvOfferContract.OmvMarketingOfferViewState) {
        renderProgress(state)
        // Yields the category at fragmentPosition, or null when there are fewer categories. For
        // example, categories [All, Fuel] at position 1 give Fuel.
        val selectedCategory =
            state.categories.filterIndexed { index, _ -> index == fragmentPosition }
                .firstOrNull()
        // If the label equals the localized "all" string, every offer is kept. Otherwise only
        // offers with that exact categoryName are kept, and a null category keeps none.
        val offers: List<OmvOfferDataContract.OmvOffer> =
            if (selectedCategory == context.getString(R.string.offer_category_all_label)) {
                state.filteredOffers
            } else {
                state.filteredOffers.filter { it.categoryName == selectedCategory }
            }

        // For the omvAt flavor the tab's category is ignored, so every tab shows all of
        // state.filteredOffers.
        val filteredOffers: List<OmvOfferDataContract.OmvOffer> =
            if (flavor == "omvAt") {
                state.filteredOffers
            } else {
                offers
            }

        if (filteredOffers.isEmpty()) {
            renderNoDataView()
        } else {
            findViewById<CLMListView>(R.id.marketing_offers_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.marketing_offers_empty_view).visibility = View.GONE
            // The renderable captures this filteredOffers list. Bound positions and click
            // positions both index it until the next render.
            findViewById<CLMListView>(R.id.marketing_offers_list).render(object : Architecture.CLMListView.Renderable {
                override val size = filteredOffers.size
                override fun bindView(view: View, position: Int) =
                    renderOfferItem(view, filteredOffers[position])

                override fun onItemClick(item: View, position: Int) {
                    presenter.toDetails(filteredOffers[position].code)
                }

            })
        }

    }

    /**
     * For omvAt, largeImageUrl is used when present; otherwise the hashed image id goes through
     * renderImagesForAT. Other flavors always render the hashed id. Every path falls back to the
     * same placeholder.
     */
    fun renderOfferItem(view: View,offer: OmvOfferDataContract.OmvOffer) {
        if ((flavor) == "omvAt") {
            if (offer.largeImageUrl != null) {
                imageRenderer.render(
                    view.findViewById<CLMTintableImageView>(R.id.offerImage), offer.largeImageUrl,
                    R.drawable.il_offer_placeholder
                )
            } else {
                imageRenderer.renderImagesForAT(
                    view.findViewById<CLMTintableImageView>(R.id.offerImage), offer.hashedLargeImageId,
                    R.drawable.il_offer_placeholder
                )
            }
        } else {
            imageRenderer.render(
                view.findViewById<CLMTintableImageView>(R.id.offerImage), offer.hashedLargeImageId,
                R.drawable.il_offer_placeholder
            )
        }

        view.findViewById<CLMLabel>(R.id.offerTitle).text = offer.name
        // Both branches set visibility, so the label's state depends only on this offer.
        if (offer.categoryName.isNotEmpty()) {
            view.findViewById<CLMLabel>(R.id.offerCategory).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.offerCategory).text = offer.categoryName
        } else {
            view.findViewById<CLMLabel>(R.id.offerCategory).visibility = View.GONE
        }

        // A null or empty endDate hides the date. Otherwise the formatted date is inserted into
        // the offer_date_prefix string.
        if (offer.endDate.isNullOrEmpty()) {
            view.findViewById<CLMLabel>(R.id.offerDate).visibility = View.GONE
        } else {
            view.findViewById<CLMLabel>(R.id.offerDate).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.offerDate).text =
                context.getString(
                    R.string.offer_date_prefix,
                    OmvDateUtils.dateFormatterString(offer.endDate)
                )
        }

        // The activated badge shows only for offers the user has accepted.
        if (offer.acceptedByUser) {
            view.findViewById<CardView>(R.id.activated_card).visibility = VISIBLE
            view.findViewById<CLMLabel>(R.id.activated_text).text =
                resources.getString(R.string.offer_activated_label)
        } else {
            view.findViewById<CardView>(R.id.activated_card).visibility = GONE
        }
    }

    /**
     * Hides the list and fills the shared empty view with the no-used-coupons image and the
     * no-data title and description.
     */
    private fun renderNoDataView() {
        findViewById<CLMListView>(R.id.marketing_offers_list).visibility = View.GONE
        findViewById<LinearLayout>(R.id.marketing_offers_empty_view).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.marketing_offers_empty_view).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(
            R.drawable.il_no_used_coupons
        )
        findViewById<LinearLayout>(R.id.marketing_offers_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
            context.getString(R.string.offer_no_data_title)
        findViewById<LinearLayout>(R.id.marketing_offers_empty_view).findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
            context.getString(R.string.offer_no_data_description)
    }

    /**
     * Runs on every render before the offers are filtered, so the progress bar follows
     * showProgress even when the empty view is shown.
     */
    private fun renderProgress(state: OmvOfferContract.OmvMarketingOfferViewState) {
        if (state.showProgress) findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE else findViewById<ProgressBar>(R.id.progress).visibility =
            View.GONE
    }

}
