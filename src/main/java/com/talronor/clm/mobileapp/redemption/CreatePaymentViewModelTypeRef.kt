/*
 * Captures CreatePaymentViewModel as a Kodein TypeReference, with the type taken from the generic
 * supertype.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.createpayment.CreatePaymentViewModel
import com.github.salomonbrys.kodein.TypeReference

class CreatePaymentViewModelTypeRef : TypeReference<CreatePaymentViewModel>()
