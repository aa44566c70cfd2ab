/*
 * Kodein type token for PaymentContract.CreatePaymentPresenter, captured via an anonymous
 * TypeReference subclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.github.salomonbrys.kodein.TypeReference

val createPaymentPresenterToken = object : TypeReference<PaymentContract.CreatePaymentPresenter>() {}
