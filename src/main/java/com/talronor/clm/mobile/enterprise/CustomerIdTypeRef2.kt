/*
 * Captures PaymentContract.CustomerId as a Kodein token, the same type as its sibling.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.TypeReference

class CustomerIdTypeRef2 : TypeReference<PaymentContract.CustomerId>()
