/*
 * Produces an UpdateCustomerDetailsObserver bound to the given EditCustomerViewModel, ignoring the
 * Kodein argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object UpdateCustomerDetailsObserverFactory :
        (BindingKodein, EditCustomerViewModel) -> EditCustomerViewModel.UpdateCustomerDetailsObserver {
    override fun invoke(kodein: BindingKodein, viewModel: EditCustomerViewModel): EditCustomerViewModel.UpdateCustomerDetailsObserver {
        // Creating the inner class through the view model gives the observer access to that
        // instance's state.
        return viewModel.UpdateCustomerDetailsObserver()
    }

}
