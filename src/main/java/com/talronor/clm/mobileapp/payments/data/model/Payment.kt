package com.talronor.clm.mobileapp.payments.data.model

/**
 * A payment of an order (externalId) as the API keeps it, with the card it was charged to.
 * PaymentImpl backs it in Realm; amount is set again before a charge is retried.
 */
interface Payment {
    val id: String
    val externalId: String
    val status: String
    val customerId: Long
    val paymentMethodId: String
    val type: String
    var amount: Long
    val nextAction: NextAction?
}
