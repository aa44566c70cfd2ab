/*
 * Kodein type token for PaymentContract.CustomerId, keying its binding lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.TypeReference

class CustomerIdTypeRef1 : TypeReference<PaymentContract.CustomerId>()
