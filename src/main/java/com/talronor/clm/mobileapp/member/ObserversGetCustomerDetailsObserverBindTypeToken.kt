/*
 * Captures the EditCustomerViewModel.Observers.GetCustomerDetailsObserver type, nested under
 * Observers, as a Kodein TypeReference.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.TypeReference

class ObserversGetCustomerDetailsObserverBindTypeToken : TypeReference<EditCustomerViewModel.Observers.GetCustomerDetailsObserver>()
