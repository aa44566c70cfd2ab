/*
 * Creates the payment view model for a fragment and hands viewModelOf the
 * BasketContract.PaymentConfirmationArgs stored under BaseFragment.OBJECT_ID in the fragment's
 * arguments.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.createpayment.CreatePaymentViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val CreatePaymentViewModelFactory: Function2<BindingKodein, Fragment, CreatePaymentViewModel> = { _, fragment ->
    val args = fragment.run {
        // If the arguments or that entry are missing, the null reaches a non-null cast and throws,
        // so callers must set these args before showing the fragment.
        arguments?.getSerializable(BaseFragment.OBJECT_ID) as BasketContract.PaymentConfirmationArgs
    }

    viewModelOf(fragment, CreatePaymentViewModel::class.java, args)
}
