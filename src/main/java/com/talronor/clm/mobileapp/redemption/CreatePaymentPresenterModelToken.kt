/*
 * Typed Kodein key for the CreatePaymentViewModel binding, which the presenter factory resolves
 * with a Fragment argument.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.github.salomonbrys.kodein.TypeReference

internal class CreatePaymentPresenterModelToken : TypeReference<PaymentContract.CreatePaymentViewModel>()
