/*
 * Binds the Location interface to LocationImpl for creating instances, mapping classes and
 * converting to and from JSON with Moshi, and merges fetched locations with local and detail
 * copies.
 */
package com.talronor.clm.mobileapp.location.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.location.data.model.realm.LocationImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocationModelHandler : ModelHandler<Location> {

    override fun instantiate(): Location = LocationImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Location::class.java to LocationImpl::class.java
    )

    /**
     * Moshi adapter pair; the cast throws ClassCastException for any Location that is not a
     * LocationImpl.
     */
    @ToJson
    fun toImplementation(modelIf: Location): LocationImpl = modelIf as LocationImpl

    @FromJson
    fun toInterface(modelImpl: LocationImpl): Location = modelImpl

    override fun rewriteLocalAttributes(localModel: Location, fetchedModel: Location) {
        fetchedModel.id = localModel.id
        for (attr in fetchedModel.attributes) {
            // Joins code and value with no separator, e.g. code "color" and value "red" give
            // "colorred".
            attr.filterValue = attr.code + attr.value
        }
    }

    override fun rewriteDetailsAttributes(detailsModel: Location, fetchedModel: Location) {
        val fetchedModelImpl = fetchedModel
        val detailsModelImpl = detailsModel
        // Throws IllegalArgumentException unless both are LocationImpl, which lets Kotlin
        // smart-cast them for the assignments below.
        require(detailsModelImpl is LocationImpl && fetchedModelImpl is LocationImpl)
        fetchedModelImpl.attributes = detailsModelImpl.attributes
        fetchedModelImpl.description = detailsModelImpl.description
        fetchedModelImpl.typeImageId = detailsModelImpl.typeImageId
        fetchedModelImpl.address?.id = detailsModel.id
        fetchedModelImpl.address?.isLocationAddress = true
    }
}
