/*
 * Stores one payment card as a Realm object keyed by id, and implements copy by building a new
 * instance that is not managed by Realm.
 */
package com.talronor.clm.mobileapp.payments.data.model.realm

import com.talronor.clm.mobileapp.payments.data.model.PaymentMethod
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The defaults give Realm the no-argument constructor it needs; an empty id stands for no method.
 */
open class PaymentMethodImpl(
    @PrimaryKey
    override var id: String = "",
    override var merchantId: String = "",
    override var identifier: String = "",
    override var last4: String = "",
    override var expiresMonth: Int = 0,
    override var expiresYear: Int = 0,
    override var status: String = "",
    override var isDefault: Boolean = false,
    override var isSelected: Boolean = false
) : RealmObject(), PaymentMethod {

    /**
     * Passes every field by position in constructor order and changes only isDefault, so adding a
     * constructor parameter means updating this call. The result is not managed by Realm, so it
     * can be changed without a transaction.
     */
    override fun copy(default: Boolean): PaymentMethod =
        PaymentMethodImpl(id, merchantId, identifier, last4, expiresMonth, expiresYear, status, default, isSelected)
}
