/*
 * Captures ProcessingPaymentPresenter as a Kodein TypeReference, with the type read from the
 * generic superclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.processingpayment.ProcessingPaymentPresenter
import com.github.salomonbrys.kodein.TypeReference

class ProcessingPaymentPresenterTypeRef : TypeReference<ProcessingPaymentPresenter>()
