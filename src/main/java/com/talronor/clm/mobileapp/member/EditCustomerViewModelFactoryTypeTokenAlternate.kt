/*
 * Captures the same EditCustomerViewModel type as EditCustomerViewModelFactoryTypeToken, in its
 * own TypeReference subclass.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.TypeReference

class EditCustomerViewModelFactoryTypeTokenAlternate : TypeReference<EditCustomerViewModel>()
