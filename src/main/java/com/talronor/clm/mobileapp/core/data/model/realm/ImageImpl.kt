/*
 * Realm record for an image's id, name and type, with empty-string defaults and no primary key.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.Image

import io.realm.RealmObject

open class ImageImpl(
    override var imageId: String = "",
    override var name: String = "",
    override var type: String = ""
) : RealmObject(), Image
