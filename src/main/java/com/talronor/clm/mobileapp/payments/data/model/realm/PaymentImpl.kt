/*
 * Realm's stored form of a payment, keyed by the payment id.
 */
package com.talronor.clm.mobileapp.payments.data.model.realm

import com.talronor.clm.mobileapp.payments.data.model.Payment
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Defaults on every parameter give Realm a no-argument constructor, and nextAction is typed as
 * NextActionImpl so Realm can store it as a linked object.
 */
open class PaymentImpl(
    @PrimaryKey
    override var id: String = "",
    override var externalId: String = "",
    override var status: String = "",
    override var customerId: Long = 0,
    override var paymentMethodId: String = "",
    override var type: String = "",
    override var amount: Long = 0,
    override var nextAction: NextActionImpl? = null
) : RealmObject(), Payment
