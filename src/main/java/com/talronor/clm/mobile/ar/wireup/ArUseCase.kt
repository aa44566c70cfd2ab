/*
 * Adapts location data to the AR module's model types. getLocations maps each emitted list of
 * locations with partners to ClmLocation objects, keeping only entries that have usable
 * coordinates. getOffers fetches the related items for a partner code through the injector and
 * turns them into Offer objects. updatePartners and updateOffers return the injected Completables
 * as they are, so every call returns the same instance. updateLocations passes straight through to
 * the use case.
 */
package com.talronor.clm.mobile.ar.wireup

import android.content.Context
import com.talronor.clm.mobile.ar.ClmAddress
import com.talronor.clm.mobile.ar.ClmLocation
import com.talronor.clm.mobile.ar.MultiLangString
import com.talronor.clm.mobile.ar.Offer
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Observable

class ArUseCase (val context: Context) {

    val useCase: LocationContract.LocationUseCase = context.injector.instance()
    val imageRenderer: ImageRenderer = context.injector.with(context).instance()
    val router: Architecture.Router = context.injector.instance()
    /**
     * The tags keep apart two bindings of the same Completable type.
     */
    private val updatePartners: Completable = context.injector.instance(tag = LocationContract.COMPLETABLE_LOCATION_PARTNER)
    private val updateOffers: Completable = context.injector.instance(tag = LocationContract.COMPLETABLE_LOCATION_OFFER)

    /**
     * An entry survives only if both longitude and latitude parse as doubles. For example, "12.5"
     * with "abc" is dropped.
     */
    fun getLocations(): Observable<List<ClmLocation>> = useCase.observeLocationsWithPartners(null).map { list ->
        list.filter { it.location.address?.longitude?.toDoubleOrNull() != null && it.location.address?.latitude?.toDoubleOrNull() != null }
            .map { model ->
                val location = ClmLocation()
                location.also { loc ->
                    loc.name = model.location.name
                    loc.id = model.location.id
                    loc.partner = model.location.partnerName
                    loc.partnerId = model.location.partnerCode

                    val address = ClmAddress()
                    // The !! cannot fail here because the filter kept only addresses whose
                    // coordinates parse.
                    address.longitude = model.location.address?.longitude?.toDouble()!!
                    address.latitude = model.location.address?.latitude?.toDouble()!!
                    loc.address = address

                    // Stays null when the location has no partner.
                    loc.partnerImageCode = model.partner?.imageCode
                }
            }
    }

    fun updateLocations() = useCase.updateLocations()

    fun updatePartners() = updatePartners

    fun updateOffers() = updateOffers

    fun getOffers(partnerId: String?): List<Offer> {
        // A null partner id returns early, so the injector lookup below is skipped.
        if (partnerId == null) return emptyList()
        // The partner id is passed as the injection argument, so the injector resolves the item
        // list for that partner.
        return context.injector.with(partnerId).instance<List<LocationRelatedItem>>().map { model ->
            val offer = Offer()
            offer.also { o ->
                o.name = MultiLangString(model.title)
                // smallImageId is set only when the text parses as a Long. "42" becomes 42, while
                // "4.2" or null leaves the field unset.
                model.smallImageId?.toLongOrNull()?.let { id ->
                    o.smallImageId = id
                }
            }
        }
    }


}
