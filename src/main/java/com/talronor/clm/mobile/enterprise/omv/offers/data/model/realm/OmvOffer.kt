/*
 * Stores an offer in Realm by implementing the offer contract with mutable properties, so Realm
 * can read and write every field. Offers are keyed by code, and each holds its products as a Realm
 * list of the stored product type, which meets the contract's covariant list property.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every constructor parameter has a default because Realm subclasses model
 * classes and needs a no-argument constructor. Code is the primary key, so no two stored offers
 * can share one. Priority defaults to Long.MAX_VALUE, the largest Long, and the date strings
 * default to empty rather than null.
 */
open class OmvOffer(@PrimaryKey
                    override var code: String = "",
                    override var name: String = "",
                    override var description: String = "",
                    override var smallImageId: String? = null,
                    override var largeImageId: String? = null,
                    override var startDate: String? = "",
                    override var endDate: String? = "",
                    override var partner: String = "",
                    override var status: String = "",
                    override var productsList: RealmList<OmvProduct> = RealmList(),
                    override var statusName: String = "",
                    override var htmlDescription: String = "",
                    override var htmlDescriptionEn: String = "",
                    override var category: String = "",
                    override var categoryName: String = "",
                    override var interactive: Boolean = false,
                    override var startDateLong : Long? = 0,
                    override var endDateLong : Long? = 0,
                    override var hasEndDate : Boolean = false,
                    override var availableAnywhere: Boolean = false,
                    override var pushedLocally : Boolean = false,
                    override var hashedSmallImageId: String? = null,
                    override var hashedLargeImageId: String? = null,
                    override var acceptedByUser: Boolean = false,
                    override var priority: Long? = Long.MAX_VALUE,
                    override var largeImageUrl: String? = null,
                    override var smallImageUrl: String? = null,
                    override var redeemAvailable: Boolean = false,
                    override var unlocked: Boolean = false,
                    override var offerStoryStatus: String? = null

) : RealmObject(), OmvOfferDataContract.OmvOffer {

}
