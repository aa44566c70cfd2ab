/*
 * Captures the Pair of PaymentContract.CreatePaymentView and Fragment, keeping both type arguments
 * so this type stays distinct from other Pair types.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.github.salomonbrys.kodein.TypeReference
import kotlin.Pair

class CreatePaymentViewWithFragmentTypeRef :
    TypeReference<Pair<PaymentContract.CreatePaymentView, Fragment>>()
