/*
 * Creates the choose-payment-method view model from the ChoosePaymentData serialized into the
 * fragment's arguments. It then asks the view model to update its payment methods before handing
 * it over.
 */
package com.talronor.clm.mobileapp.payments

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod.ChoosePaymentMethodViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ChoosePaymentMethodViewModelFactory : (BindingKodein, Fragment) -> ChoosePaymentMethodViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment): ChoosePaymentMethodViewModel {
        // The cast target is non-nullable, so a missing bundle, a missing entry or another type
        // throws here rather than falling back to a default.
        val argument = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) as PaymentContract.ChoosePaymentData
        return fragment.viewModelOf(ChoosePaymentMethodViewModel::class.java, argument)
            .apply { updatePaymentMethods() }
    }
}
