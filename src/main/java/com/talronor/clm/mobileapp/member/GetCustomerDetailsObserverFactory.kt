/*
 * Produces a GetCustomerDetailsObserver tied to the given EditCustomerViewModel; the Kodein
 * argument is unused.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object GetCustomerDetailsObserverFactory :
    (BindingKodein, EditCustomerViewModel) -> EditCustomerViewModel.GetCustomerDetailsObserver {
    /**
     * The observer is an inner class, so it is created through this view model instance and can
     * reach its members.
     */
    override fun invoke(kodein: BindingKodein, viewModel: EditCustomerViewModel): EditCustomerViewModel.GetCustomerDetailsObserver {
        return viewModel.GetCustomerDetailsObserver()
    }

}
