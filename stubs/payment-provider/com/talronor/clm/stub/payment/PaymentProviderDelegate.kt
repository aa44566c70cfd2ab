package com.talronor.clm.stub.payment

import com.talronor.clm.mobileapp.payments.PaymentContract

/**
 * Stand-in for the card payment provider (a billing service, not rebuilt): it takes the merchant's
 * public key and, where the provider's card form would open, answers that no card was accepted
 * (PaymentDeclined). Only a test's own call to answerNextWith makes the next request hand back a
 * provider's payment-method id.
 */
class PaymentProviderDelegate : PaymentContract.PaymentDelegate {

    class PaymentDeclined(message: String) : Exception(message)

    var key: PaymentContract.PaymentProviderKey? = null
        private set

    private var nextMethodId: String? = null

    override fun getTypeTag(): String = TYPE_TAG

    override fun initProvider(keyProvider: PaymentContract.PaymentProviderKey) {
        key = keyProvider
    }

    override fun navigateToAddPaymentMethod(callback: PaymentContract.PaymentCallback<PaymentContract.PaymentMethodId>) {
        val methodId = nextMethodId
        nextMethodId = null
        when {
            key == null -> callback.onError(PaymentDeclined("provider not initialised"))
            methodId == null -> callback.onError(PaymentDeclined("card declined"))
            else -> callback.onSuccess(PaymentContract.PaymentMethodId(methodId))
        }
    }

    /** For tests: the next card form is filled in and the provider accepts it as methodId. */
    fun answerNextWith(methodId: String) {
        nextMethodId = methodId
    }

    companion object {
        const val TYPE_TAG = "STRIPE"
    }
}
