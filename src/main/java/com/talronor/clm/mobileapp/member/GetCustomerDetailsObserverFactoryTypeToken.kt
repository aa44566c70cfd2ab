/*
 * Captures the nested EditCustomerViewModel.GetCustomerDetailsObserver type as a Kodein
 * TypeReference, for looking up that type at runtime.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.TypeReference

class GetCustomerDetailsObserverFactoryTypeToken : TypeReference<EditCustomerViewModel.GetCustomerDetailsObserver>()
