package com.talronor.clm.mobileapp.payments.data.model

/**
 * A card kept by the provider for the customer. isDefault and isSelected change locally in a
 * transaction; copy gives an unmanaged copy with another default flag.
 */
interface PaymentMethod {
    val id: String
    val merchantId: String
    val identifier: String
    val last4: String
    val expiresMonth: Int
    val expiresYear: Int
    val status: String
    var isDefault: Boolean
    var isSelected: Boolean

    fun copy(default: Boolean): PaymentMethod
}
