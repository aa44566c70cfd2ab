/*
 * Stores a partner as a Realm object that also implements the Partner interface, with the
 * partner's images held in a Realm list.
 */
package com.talronor.clm.mobileapp.partner.data

import com.talronor.clm.mobileapp.core.presentation.image.data.RealmImage

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm needs an open class with a no-argument constructor, which Kotlin generates because every
 * parameter has a default; code is the primary key.
 */
open class PartnerImpl(
        var images: RealmList<RealmImage>? = null,
        @PrimaryKey
        override var code: String = "",
        override var logoSflId: String = "",
        override var name: String = "",
        override var status: String = "",
        override var statusName: String = "",
        override var type: String = "",
        override var typeName: String = "") :
        RealmObject(), Partner {

    // Code of the first image, or null when the partner has no images
    override fun imageCode(): String? {
        // Both a null list and an empty list count as no images here.
        if ((images?.size ?: 0) > 0) {
            return images!![0]!!.id.toString()
        }
        return null
    }

    /**
     * Fixed at -1 for every partner, since no count is stored.
     */
    override fun counter(): Int = -1
}
