/*
 * Binds location search results to rows of the shared search list view. setData stores the
 * results, size reports their count and bindView renders the row at a position, so new data must
 * be set before rows are bound for it. initializeListView sets the row layout and divider. render
 * fills a row with name, address, distance, partner logo, up to two location type icons and a
 * count of the rest.
 */
package com.talronor.clm.mobileapp.location.main

import android.content.Context
import android.view.View

import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.view.HorizontalDividerItemDecoration
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R

class LocationRendererable(val imageRenderer: ImageRenderer, val context:Context) : SearchContract.SearchComponentRenderable, SearchContract.SearchItemActionProducer {

    /**
     * This field is null till set from outside
     */
    private var actionListener: SearchContract.SearchItemActionReceiver? = null
    /**
     * Starts empty, so size is 0 and no row is bound until setData supplies results.
     */
    private var renderableData: LocationContract.LocationSearchResultData = LocationContract.LocationSearchResultData(emptyList())

    override val size: Int get() {
        return renderableData.locationWithPartners.size
    }

    /**
     * Each text label and both icon visibilities are set on every call, so a reused row keeps none
     * of that state from the location it showed before.
     */
    fun render(view: View, locationWithPartner: LocationContract.LocationWithPartner) {
        view.findViewById<CLMLabel>(R.id.name).text = locationWithPartner.location.name


        // The address label is set only when the address is present, city is not "" and street or
        // postAddress is not "". If the checks fail, the label is cleared.
        if (locationWithPartner.location.address != null
            && locationWithPartner.location.address?.city != ""
            && (locationWithPartner.location.address?.street != ""
            || locationWithPartner.location.address?.postAddress != "")
        ) {
            // The checks compare with "" through safe calls, so a null city, street or postAddress
            // passes them and is then formatted as an empty string by the elvis fallbacks.
            view.findViewById<CLMLabel>(R.id.address).text = context.resources.getString(
                R.string.labels_cma_core_utils_format_address,
                locationWithPartner.location.address?.city ?: "",
                locationWithPartner.location.address?.street ?: "",
                locationWithPartner.location.address?.postAddress ?: ""
            )
        } else {
            view.findViewById<CLMLabel>(R.id.address).text = ""
        }

        // The distance is formatted with the localized distance unit as suffix.
        view.findViewById<CLMLabel>(R.id.distance).text = ClmTextUtils.getNumberFormattedString(
            locationWithPartner.location.distance,
            suffix = context.resources.getString(
                R.string.labels_cma_core_common_unit_distance
            )
        )

        // With no partner, the safe call gives null and toString passes the text "null" as the
        // image code.
        imageRenderer.render(
            view.findViewById<CLMTintableImageView>(R.id.partnerLogo),
            locationWithPartner.partner?.imageCode.toString(),
            R.drawable.placeholder
        )

        // Only the first two type image ids become icons; INVISIBLE rather than GONE keeps each
        // icon's space, so the row layout does not shift.
        if ((locationWithPartner.location.typeImageId).isNotEmpty()) {
            imageRenderer.render(
                view.findViewById<CLMTintableImageView>(R.id.locationAttribute1),
                (locationWithPartner.location.typeImageId).first().toString(),
                R.drawable.placeholder
            )
        }
        view.findViewById<CLMTintableImageView>(R.id.locationAttribute1).visibility =
            if ((locationWithPartner.location.typeImageId).isNotEmpty()) View.VISIBLE else View.INVISIBLE
        if ((locationWithPartner.location.typeImageId).size > 1)
            imageRenderer.render(
                view.findViewById<CLMTintableImageView>(R.id.locationAttribute2),
                (locationWithPartner.location.typeImageId)[1],
                R.drawable.placeholder
            )
        view.findViewById<CLMTintableImageView>(R.id.locationAttribute2).visibility =
            if ((locationWithPartner.location.typeImageId).size > 1) View.VISIBLE else View.INVISIBLE

        // Ids beyond the first two are only counted: five ids show two icons and a label formatted
        // with 3, while two or fewer clear the label.
        if ((locationWithPartner.location.typeImageId).size > 2)
            view.findViewById<CLMLabel>(R.id.locationAttributeLabel).text =
                context.getString(R.string.labels_cma_location_list_more,((locationWithPartner.location.typeImageId).size -2))
        else
            view.findViewById<CLMLabel>(R.id.locationAttributeLabel).text = ""
    }

    override fun setSearchItemActionReceiver(searchActionReceiver: SearchContract.SearchItemActionReceiver) {
        this.actionListener = searchActionReceiver
    }

    override fun initializeListView(clmListView: CLMListView) {
        // No divider before the first row; the last row keeps its divider.
        clmListView.addItemDecorator(HorizontalDividerItemDecoration(clmListView.context, hasDividerBeforeFirstItem = false))

        clmListView.setLayout(R.layout.item_location)
    }

    /**
     * The cast throws ClassCastException for any other SearchResultData type, so only
     * LocationSearchResultData may be passed.
     */
    override fun setData(data: SearchContract.SearchResultData) {
        renderableData = data as LocationContract.LocationSearchResultData
    }

    /**
     * position indexes the stored list directly, so it must be below size.
     */
    override fun bindView(view: View, position: Int) {
        render(view, renderableData.locationWithPartners[position])
    }
}
