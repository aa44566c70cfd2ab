/*
 * Shows one tab of an offer list, choosing all, accepted or nearby offers from the shared view
 * state by the tab position the hosting fragment passes in. inject must run before init and
 * render, because it sets up the presenter, image renderer and tab position that render and the
 * row binder read. init sets up the row layout and spacing once. Each render then picks the offer
 * subset, shows exactly one of the no-location, empty or list views, and rebinds the list so that
 * rows and clicks use that subset.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

class OmvOfferListScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvOfferContract.OmvOfferListView {
    private lateinit var imageRenderer: ImageRenderer
    override lateinit var presenter: OmvOfferContract.OmvOfferPresenter
    private var fragmentPosition: Int = 0


    override fun inject(fragment: BaseFragment) {
        // Runs the contract interface's own inject before this class adds its dependencies.
        super<OmvOfferContract.OmvOfferListView>.inject(fragment)

        // The presenter is resolved with this view and the fragment as a pair, so the presenter it
        // gets is tied to this screen and its fragment.
        presenter = injector(context)
            .with(Pair<OmvOfferContract.OmvOfferListView, Fragment>(this, fragment))
            .instance<OmvOfferContract.OmvOfferPresenter>()

        imageRenderer = injector(context).with(fragment as Fragment).instance<ImageRenderer>()

        // The fragment's arguments must hold an Int under ARG_ADAPTER; the cast throws if the key
        // is missing or holds another type.
        fragmentPosition = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int
    }

    override fun init() {
        super<OmvOfferContract.OmvOfferListView>.init()
        val offersList = findViewById<CLMListView>(R.id.offersList)
        offersList.setLayout(R.layout.offer_list_item_q8)
        offersList.addItemDecorator(
            SpacingItemDecoration(
                SpacingItemDecoration.SpacingType.VERTICAL,
                24 * resources.displayMetrics.density
            )
        )
    }

    override fun render(state: OmvOfferContract.OmvOfferViewState) {
        // The nearby tab (position 2) is the only one that depends on location
        var locationRequired = false
        // Position 1 shows accepted offers, 2 shows nearby offers, and 0 or any other value falls
        // back to the full list.
        val offers = when (fragmentPosition) {
            1 -> state.offerByAccept
            2 -> {
                locationRequired = true
                state.offerByNearby
            }
            else -> state.offers
        }

        // True only on the nearby tab when permission is not granted and the provider is disabled;
        // on tabs 0 and 1 it is always false.
        val isNoLocationPermission =
            !presenter.isLocationPermissionGranted() && locationRequired && !state.isProviderEnabled

        // Hiding all three views first means a render never leaves an earlier state's view visible
        // next to the new one.
        hideNoLocationAvailableListView()
        hideOfferListView()
        hideEmptyListView()
        
        // When the no-location condition holds, the no-location view is shown whether or not the
        // list has items.
        if(offers.isNotEmpty() && isNoLocationPermission) {
            showNoLocationAvailableListView()
        } else if (offers.isEmpty() && isNoLocationPermission) {
            showNoLocationAvailableListView()
        } else if (offers.isNotEmpty()) {
            showOffersListView()
        } else if (offers.isEmpty()){
            showEmptyListView()
        }

        // The list is rebound even when hidden, and the adapter captures this render's offers, so
        // a row position always refers to the subset chosen above.
        findViewById<CLMListView>(R.id.offersList).render(object : Architecture.CLMListView.Renderable {
            override val size: Int get() = offers.size

            override fun bindView(view: View, position: Int) = renderOfferItem(view, offers[position])

            // A tap passes the offer's code, not its list position, to the presenter.
            override fun onItemClick(item: View, position: Int) = presenter.toDetails(offers[position].code)
        })
    }

    private fun showEmptyListView() {
        findViewById<LinearLayout>(R.id.screen_offer_empty_view).visibility = View.VISIBLE
    }

    private fun showOffersListView() {
        findViewById<CLMListView>(R.id.offersList).visibility = View.VISIBLE
    }

    private fun hideNoLocationAvailableListView() {
        findViewById<LinearLayout>(R.id.screen_offer_no_permission_view).visibility = View.GONE
    }

    private fun hideEmptyListView() {
        findViewById<LinearLayout>(R.id.screen_offer_empty_view).visibility = View.GONE
    }

    private fun showNoLocationAvailableListView() {
        findViewById<LinearLayout>(R.id.screen_offer_no_permission_view).visibility = View.VISIBLE
    }

    private fun hideOfferListView() {
        findViewById<CLMListView>(R.id.offersList).visibility = View.GONE
    }

    internal fun renderOfferItem(itemView: View, offer: OmvOfferDataContract.OmvOffer) {

        itemView.findViewById<CLMLabel>(R.id.offer_item_name).text = offer.name
        // A null end date leaves the date label with whatever text it already had.
        offer.endDate?.let {
            itemView.findViewById<CLMLabel>(R.id.offer_item_validation_date).text = createDateText(it)
        }

        val image: CLMTintableImageView = itemView.findViewById(R.id.offer_item_image)
        // Loads the offer's small image into the row, with offer_small as the drawable argument.
        imageRenderer.render(
            image,
            offer.smallImageId,
            R.drawable.offer_small
        )
    }

    /**
     * Formats the raw date string with OmvDateUtils, then puts it into the offer_date_prefix
     * string resource as its only argument.
     */
    private fun createDateText(date: String): String {
        val parsedDate = OmvDateUtils.dateFormatterString(date)
        return context.getString(R.string.offer_date_prefix, parsedDate)
    }
}
