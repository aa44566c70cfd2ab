/*
 * Creates the add-payment view model for a fragment, seeding it with whatever value the fragment's
 * arguments hold under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobileapp.payments

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.payments.presentation.addpayment.AddPaymentListViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object AddPaymentListViewModelFactory: (BindingKodein, Fragment) -> AddPaymentListViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment): AddPaymentListViewModel {
        // The value is read without a type check. If there is no arguments bundle or no entry, an
        // empty string is passed instead.
        val argument: Any = fragment.arguments?.get(BaseFragment.OBJECT_ID) ?: ""
        return fragment.viewModelOf(AddPaymentListViewModel::class.java, argument)

    }
}
