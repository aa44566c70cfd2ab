package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.transaction.data.model.Product
import io.realm.RealmObject

/** A product of a transaction. */
open class ProductImpl(
    override var code: String = "",
    override var domain: String? = null,
    override var name: String = "",
    override var points: Long = 0L,
    override var quantity: Double = 0.0,
    override var value: Double = 0.0
) : RealmObject(), Product
