/*
 * Stores one offer product as a Realm object. Its images are kept in a private RealmList that
 * Moshi fills from the "images" key, and they are exposed as a read-only List<Image>.
 */
package com.talronor.clm.mobileapp.offer.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.data.model.realm.ImageImpl
import com.talronor.clm.mobileapp.offer.data.model.OfferProduct
import com.squareup.moshi.Json
import io.realm.RealmList
import io.realm.RealmObject

/**
 * A product of a personal offer (me/my-offers/{id}/products).
 */
open class OfferProductImpl(
    override var eanCode: String = "",
    override var code: String = "",
    override var name: String = "",
    override var description: String = "",
    @field:Json(name = "images") private var _images: RealmList<ImageImpl>? = null,
    override var unitPrice: Double? = null,
    override var currencyCode: String = "",
    override var restricted: Boolean = false
) : RealmObject(), OfferProduct {
    /**
     * Returns the stored list itself, typed as the interface, so callers cannot add to it through
     * this property; it is null unless it was set.
     */
    override val images: List<Image>?
        get() = _images
}
