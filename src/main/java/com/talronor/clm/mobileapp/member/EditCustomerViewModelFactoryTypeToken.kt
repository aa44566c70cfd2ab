/*
 * Captures EditCustomerViewModel as a Kodein TypeReference, a type key Kodein reads at runtime.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.TypeReference

class EditCustomerViewModelFactoryTypeToken : TypeReference<EditCustomerViewModel>()
