/*
 * Captures CreatePaymentPresenter as a Kodein TypeReference, with the type taken from the generic
 * supertype.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.createpayment.CreatePaymentPresenter
import com.github.salomonbrys.kodein.TypeReference

class CreatePaymentPresenterTypeRef : TypeReference<CreatePaymentPresenter>()
