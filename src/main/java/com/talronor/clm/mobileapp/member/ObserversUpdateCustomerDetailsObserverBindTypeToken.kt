/*
 * Captures the EditCustomerViewModel.Observers.UpdateCustomerDetailsObserver type, nested under
 * Observers, as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.TypeReference

class ObserversUpdateCustomerDetailsObserverBindTypeToken : TypeReference<EditCustomerViewModel.Observers.UpdateCustomerDetailsObserver>()
