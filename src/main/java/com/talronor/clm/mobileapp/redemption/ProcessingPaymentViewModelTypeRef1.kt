/*
 * Wraps PaymentContract.ProcessingPaymentViewModel in a Kodein TypeReference so the nested type
 * can serve as a binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.github.salomonbrys.kodein.TypeReference

class ProcessingPaymentViewModelTypeRef1 : TypeReference<PaymentContract.ProcessingPaymentViewModel>()
