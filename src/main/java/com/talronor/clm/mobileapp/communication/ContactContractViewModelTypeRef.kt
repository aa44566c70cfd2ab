/*
 * Carries the ContactContract.ContactViewModel interface type for Kodein binding and lookup.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.github.salomonbrys.kodein.TypeReference

class ContactContractViewModelTypeRef : TypeReference<ContactContract.ContactViewModel>()
