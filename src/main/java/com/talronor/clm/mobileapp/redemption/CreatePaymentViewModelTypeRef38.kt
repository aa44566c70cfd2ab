/*
 * Type token for PaymentContract.CreatePaymentViewModel, giving Kodein the full type at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.github.salomonbrys.kodein.TypeReference

val createPaymentViewModelToken = object : TypeReference<PaymentContract.CreatePaymentViewModel>() {}
