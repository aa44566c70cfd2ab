package com.talronor.clm.mobileapp.offer.data.model.realm

import android.os.Bundle
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.offer.data.model.Offer
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The stored offer, as the offers API sends it (me/my-offers). Realm needs the class open and a
 * no-argument constructor.
 */
open class OfferImpl(
    @PrimaryKey
    override var code: String = "",
    override var statusName: String = "",
    override var description: String = "",
    override var status: String = "",
    override var category: String = "",
    override var largeImageId: String = "",
    override var name: String = "",
    override var type: String? = null,
    override var startDate: Date? = null,
    override var endDate: Date? = null,
    override var completeDate: Date? = null,
    // The filter mapper's default sort key (CLMMapperPredicateViewToDataBase); the API sends none.
    var globalPriority: String? = null,
    override var partnerImageId: String? = null,
    override var smallImageId: String? = null,
    override var timeToComplete: String? = null,
    override var acceptedByUser: Boolean = false,
    override var partnerName: String? = null,
    override var interactive: Boolean = false,
    override var partner: String = "",
    override var advertProbability: Int? = null,
    override var optedInDate: Date? = null,
    override var personal: Boolean = false,
    var startDateLong: Long? = null,
    var endDateLong: Long? = null
) : RealmObject(), Offer {

    companion object {
        /**
         * The offers for the wearable, one entry each under "offers"; "imageCode" names the image
         * the wear service fetches and attaches.
         */
        fun toBundle(offerList: List<Offer>, dateFormatter: ClmDateFormatter): Bundle {
            val offers = offerList.map {
                Bundle().apply {
                    putString("code", it.code)
                    putString("name", it.name)
                    putString("description", it.description)
                    putString("endDate", dateFormatter.formatDate(it.endDate))
                    it.smallImageId?.let { image -> putString("imageCode", image) }
                }
            }
            return Bundle().apply { putParcelableArrayList("offers", ArrayList(offers)) }
        }
    }
}
