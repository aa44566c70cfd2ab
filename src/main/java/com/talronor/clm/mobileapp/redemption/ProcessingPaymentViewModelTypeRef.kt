/*
 * Captures ProcessingPaymentViewModel as a Kodein TypeReference, with the type read from the
 * generic superclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.processingpayment.ProcessingPaymentViewModel
import com.github.salomonbrys.kodein.TypeReference

class ProcessingPaymentViewModelTypeRef : TypeReference<ProcessingPaymentViewModel>()
