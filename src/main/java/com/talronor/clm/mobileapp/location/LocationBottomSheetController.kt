/*
 * Fills and drives a bottom sheet that shows a selected map location, its distance, its attributes
 * and its partner's offers. The init block hooks the sheet's state changes to swap the close
 * button and the notch, then hides the sheet and sets the offer card layout. setDetailsLocation
 * fills the text labels, and setDetailsView fills everything else, including the offers it gets
 * from the presenter. The offers are kept in listItems, which the list renderable and the margin
 * helper read later. Every view is reached through the weak reference, so lookups on a collected
 * view do nothing, except where `!!` throws.
 */
package com.talronor.clm.mobileapp.location

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.permissions.Permissions
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.location.data.model.Location
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.talronor.clm.mobileapp.location.map.ClmMapItem
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * bottomSheet must point to a live view when this is built, because the property initializers and
 * init dereference it with `!!`.
 */
class LocationBottomSheetController(val injector: Kodein, var bottomSheet: WeakReference<View>?, var presenter: LocationContract.LocationPresenter) {

	private var bottomSheetBehaviour: BottomSheetBehavior<View>? = null
    /**
     * Set only by renderBottomList, so reading it before the first setDetailsView call throws.
     */
    lateinit var listItems: List<LocationRelatedItem>
    /**
     * Property initializers run before init, so the renderer is bound to the sheet's context from
     * the moment the object is built.
     */
    val imageRenderer: ImageRenderer = injector.with { bottomSheet!!.get()!!.context }.instance()
    val permission: Permissions = injector.instance()

    init {
        bottomSheetBehaviour = BottomSheetBehavior.from<View>(bottomSheet!!.get()!!)
        bottomSheetBehaviour?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // The close button shows only in the fully expanded state. Every other state,
            // including collapsed, settling and hidden, shows the notch instead. INVISIBLE keeps
            // both views' space, so the layout does not jump.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.findViewById<CLMTintableImageView>(R.id.bottomSheetClose)?.visibility = View.VISIBLE
                    bottomSheet.findViewById<View>(R.id.notch)?.visibility = View.INVISIBLE
                } else {
                    bottomSheet.findViewById<CLMTintableImageView>(R.id.bottomSheetClose)?.visibility = View.INVISIBLE
                    bottomSheet.findViewById<View>(R.id.notch)?.visibility = View.VISIBLE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })

        // Close hides the sheet entirely instead of collapsing it to its peek height.
        bottomSheet?.get()?.findViewById<CLMTintableImageView>(R.id.bottomSheetClose)?.setOnClickListener { bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN }

        // The sheet starts hidden and stays that way until show() is called.
        hide()
        bottomSheet?.get()?.findViewById<CLMTintableImageView>(R.id.bottomSheetClose)?.setImageDrawable(ContextCompat.getDrawable(bottomSheet!!.get()!!.context, R.drawable.close_button_3))
        bottomSheet?.get()?.findViewById<CLMListView>(R.id.location_details_list)?.setLayout(R.layout.location_offer_card_list_item)
    }

	fun show() {
		// Collapsed is not expanded, so after show() the close button stays invisible until the
		// user drags the sheet up.
		bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
	}

	fun hide() {
		bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
	}

	fun setDetailsLocation(location: Location) {
        bottomSheet?.get()?.findViewById<CLMLabel>(R.id.locationDetails)?.text = location.description
        bottomSheet?.get()?.findViewById<CLMLabel>(R.id.name)?.text = location.name

        // With a city of "A", a null street and a postAddress of "1", the label reads "A,  1".
        // Without a city the label is cleared, so the previous location's address does not linger.
        if (!location.address?.city.isNullOrEmpty())
            bottomSheet?.get()?.findViewById<CLMLabel>(R.id.address)?.text = StringBuilder().append(location.address?.city).append(", ").append(location.address?.street ?: "").append(" ").append(location.address?.postAddress ?: "").toString()
        else
            bottomSheet?.get()?.findViewById<CLMLabel>(R.id.address)?.text = ""
	}

	/**
	 * Coarse location permission is enough to enable navigation. Without it the button is disabled
	 * and dimmed to half opacity.
	 */
	private fun handleNavigateButtonAbility() {
		if (permission.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
			bottomSheet?.get()?.findViewById<CLMButton>(R.id.location_details_btn_navigate)?.alpha = 1f
			bottomSheet?.get()?.findViewById<CLMButton>(R.id.location_details_btn_navigate)?.isEnabled = true
		} else {
			bottomSheet?.get()?.findViewById<CLMButton>(R.id.location_details_btn_navigate)?.alpha = 0.5f
			bottomSheet?.get()?.findViewById<CLMButton>(R.id.location_details_btn_navigate)?.isEnabled = false
		}
	}

	fun setDetailsView(mapItemWeak: WeakReference<ClmMapItem>, isOpenBridgeWeb: Boolean) {
        handleNavigateButtonAbility()

        val mapItem = mapItemWeak.get()

        // The scroll is reset to the top, so each new location opens at its header.
        bottomSheet?.get()?.findViewById<NestedScrollView>(R.id.locationBottomScroll)?.fullScroll(View.FOCUS_UP)

        // mapItem must be non-null here, or `!!` throws. The distance is set only when both
        // coordinates are valid and the customer location is known.
        if (LocationUtils.isHaveCoordinates(mapItem!!.location?.address?.latitude, mapItem.location?.address?.longitude)) {
            val location = LatLng(mapItem.location?.address?.latitude!!.toDouble(), mapItem.location?.address?.longitude!!.toDouble())

            // The distance label is written only when both coordinates are valid and the customer
            // location is known. Otherwise it keeps whatever value the previous location left
            // there.
            if (mapItem.customerLocation != null) {
                bottomSheet?.get()?.findViewById<CLMLabel>(R.id.distance)?.let {
                    it.text = ClmTextUtils.getNumberFormattedString(LocationUtils().calculateDistance(mapItem.customerLocation!!, location), prefix = (bottomSheet?.get()?.context?.getString(R.string.labels_cma_core_common_unit_distance) ?: "") + " ")
                }
            }
        }

        // This fetches the offers and fills listItems, which must happen before any offer card
        // binds.
        renderBottomList(mapItem.location?.partnerCode)
        bottomSheet?.get()?.findViewById<CLMButton>(R.id.location_details_btn_navigate)?.setOnClickListener {
            // The menu's visibility is read at click time, not when the listener is set. The
            // listener holds a strong reference to mapItem.
            presenter.toNavigate(mapItem.location?.id!!, injector.instance<MenuContract.View>().isShow())
        }

        // The "choose site" label is only ever set here and is never put back, so it stays after
        // the menu is shown again.
        if (!injector.instance<MenuContract.View>().isShow()) {
            bottomSheet?.get()?.findViewById<CLMButton>(R.id.location_details_btn_navigate)?.text = bottomSheet!!.get()!!.context.getString(R.string.labels_cma_location_action_choose_site)
        }

		// Partner logo
		imageRenderer.renderRounded(bottomSheet?.get()?.findViewById<CLMTintableImageView>(R.id.partnerLogo)!!, mapItem.partnerImageId, placeholder = R.drawable.placeholder)

        bottomSheet?.get()?.findViewById<CLMListView>(R.id.locationAttributeList)?.setLayout(R.layout.item_location_attribute)
        bottomSheet?.get()?.findViewById<CLMListView>(R.id.locationAttributeList)?.changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
        // `!!` throws if the map item has no location.
        bottomSheet?.get()?.findViewById<CLMListView>(R.id.locationAttributeList)?.render(LocationUtils.renderableLocationAttributes(mapItem.location!!, imageRenderer))
	}

    /**
     * A null partner id is sent to the presenter as an empty string. The count label text is
     * updated even when the label is hidden.
     */
    private fun renderBottomList(partnerId: String?) {
        listItems = presenter.getOffersLocation(partnerId.orEmpty())

        if (listItems.isNotEmpty()) {
            bottomSheet?.get()?.findViewById<CLMLabel>(R.id.offersCount)?.visibility = View.VISIBLE
            bottomSheet?.get()?.findViewById<CLMListView>(R.id.location_details_list)?.visibility = View.VISIBLE
        } else {
            bottomSheet?.get()?.findViewById<CLMLabel>(R.id.offersCount)?.visibility = View.GONE
            bottomSheet?.get()?.findViewById<CLMListView>(R.id.location_details_list)?.visibility = View.GONE
        }
        bottomSheet?.get()?.findViewById<CLMLabel>(R.id.offersCount)?.text = bottomSheet?.get()?.context?.getString(R.string.labels_cma_location_details_offersCount, listItems.size)
        bottomSheet?.get()?.findViewById<CLMListView>(R.id.location_details_list)?.changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
        bottomSheet?.get()?.findViewById<CLMListView>(R.id.location_details_list)?.render(renderableOffers())

    }

    /**
     * size is read once, when the object is built. renderBottomList therefore builds a fresh
     * renderable after it replaces listItems.
     */
    private fun renderableOffers() = object : Architecture.CLMListView.Renderable {

        override val size: Int = listItems.size

        override fun bindView(view: View, position: Int) {
            val offerData = listItems[position]
            view.findViewById<CLMCardItemView>(R.id.offerCardItem).render(
                CLMCardItem(
                    itemName = offerData.title,
                    itemImageId = offerData.smallImageId,
                    isActive = true,
                    cardType = offerData.type,
                    activeEndDate = offerData.endDate
                )
            )
            setMarginOffers(position, view)
        }

        // A tap opens the details for that offer's code.
        override fun onItemClick(item: View, position: Int) = presenter.toDetails(listItems[position].code)
    }

    /**
     * Margins are cleared first because a recycled view keeps the margins of its last position.
     * The first card gets a 16dp start margin and the last card a 16dp end margin. With a single
     * offer only the first branch runs, so that card gets no end margin.
     */
    private fun setMarginOffers(position: Int, view: View) {
        view.findViewById<CLMCardItemView>(R.id.offerCardItem).layoutParams.let { it as RecyclerView.LayoutParams }.let { it.marginStart = 0; it.marginEnd = 0 }
        if (position == 0) {
            view.findViewById<CLMCardItemView>(R.id.offerCardItem).layoutParams.let { it as RecyclerView.LayoutParams }.let { it.marginStart = CLMResourcesResolver.convertDpToPx(16, bottomSheet?.get()?.context!!) }
        } else if (position == listItems.size - 1) {
            view.findViewById<CLMCardItemView>(R.id.offerCardItem).layoutParams.let { it as RecyclerView.LayoutParams }.let { it.marginEnd = CLMResourcesResolver.convertDpToPx(16, bottomSheet?.get()?.context!!) }
        }
    }
}
