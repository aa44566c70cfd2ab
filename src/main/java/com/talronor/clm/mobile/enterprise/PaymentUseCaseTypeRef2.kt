/*
 * Same PaymentUseCase type as PaymentUseCaseTypeRef1, held in its own class.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.payments.PaymentContract
import com.github.salomonbrys.kodein.TypeReference

class PaymentUseCaseTypeRef2 : TypeReference<PaymentContract.PaymentUseCase>()
