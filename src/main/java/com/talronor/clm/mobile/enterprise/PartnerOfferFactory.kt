/*
 * Factory that takes a partner id and converts that partner's offers from the offer use case into
 * location-related items, resolving the use case from the Kodein container on every call.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItemImpl
import com.talronor.clm.mobileapp.offer.OfferContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Provides the offers of a partner as location related items
 */
internal object PartnerOfferFactory : (BindingKodein, String) -> List<LocationRelatedItem> {
    override fun invoke(factory: BindingKodein, id: String): List<LocationRelatedItem> {
        // This is a plain synchronous list conversion, so an id with no offers yields an empty
        // list.
        return factory.kodein.instance<OfferContract.OfferUseCase>().getPartnerOffer(id)
                .map {
                    // The offer's name becomes the title and a null type becomes "", while code,
                    // end date and small image id pass through unchanged.
                    LocationRelatedItemImpl(
                            code = it.code,
                            title = it.name,
                            type = it.type ?: "",
                            endDate = it.endDate,
                            smallImageId = it.smallImageId)
                }
    }
}
