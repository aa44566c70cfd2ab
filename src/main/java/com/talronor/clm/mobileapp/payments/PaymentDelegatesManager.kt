package com.talronor.clm.mobileapp.payments

import com.talronor.clm.mobileapp.core.domain.CLMDelegatesManager

/**
 * Adds no members; all behaviour comes from CLMDelegatesManager, typed to PaymentDelegate.
 */
class PaymentDelegatesManager: CLMDelegatesManager<PaymentContract.PaymentDelegate>(),
        PaymentContract.PaymentDelegatesManager
