package com.talronor.clm.mobileapp.core.presentation.image.data

import io.realm.RealmObject

/**
 * A stored image reference of a model (e.g. a partner's logo): the id the image is loaded by.
 */
open class RealmImage(var id: String = "") : RealmObject()
