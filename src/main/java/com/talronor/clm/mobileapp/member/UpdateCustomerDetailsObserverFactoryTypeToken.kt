/*
 * Captures the EditCustomerViewModel.UpdateCustomerDetailsObserver type, nested directly in the
 * view model, as a Kodein TypeReference.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.TypeReference

class UpdateCustomerDetailsObserverFactoryTypeToken : TypeReference<EditCustomerViewModel.UpdateCustomerDetailsObserver>()
