/*
 * Bridges the DefaultCard interface and its DefaultCardImpl class for Moshi. JSON is read into the
 * implementation and exposed as the interface, and it is written by casting the interface back to
 * the implementation.
 */
package com.talronor.clm.mobileapp.payments.data.model

import com.talronor.clm.mobileapp.core.data.model.BaseSendModelHandler
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DefaultCardHandler: BaseSendModelHandler<PaymentContract.DefaultCard, PaymentContract.DefaultCardImpl>(
    com.talronor.clm.mobileapp.payments.PaymentContract.DefaultCard::class.java,
    com.talronor.clm.mobileapp.payments.PaymentContract.DefaultCardImpl::class.java
), ModelHandler<PaymentContract.DefaultCard> {
    override fun instantiate(): PaymentContract.DefaultCard {
        // A new card gets null and false as its two constructor arguments.
        return PaymentContract.DefaultCardImpl(null, false)
    }

    @FromJson
    override fun toInterface(modelImpl: PaymentContract.DefaultCardImpl): PaymentContract.DefaultCard = modelImpl

    /**
     * The cast throws ClassCastException for any DefaultCard that is not a DefaultCardImpl.
     */
    @ToJson
    override fun toImplementation(modelIf: PaymentContract.DefaultCard) =
        modelIf as PaymentContract.DefaultCardImpl
}
