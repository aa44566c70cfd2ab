package com.talronor.clm.mobileapp.payments

import com.talronor.clm.mobileapp.core.domain.CLMDelegatesManager

/**
 * Registers the payment provider's delegate it is built with; the rest comes from
 * CLMDelegatesManager, typed to PaymentDelegate.
 */
class PaymentDelegatesManager(delegate: PaymentContract.PaymentDelegate): CLMDelegatesManager<PaymentContract.PaymentDelegate>(),
        PaymentContract.PaymentDelegatesManager {
    init {
        registerDelegate(delegate)
    }
}
