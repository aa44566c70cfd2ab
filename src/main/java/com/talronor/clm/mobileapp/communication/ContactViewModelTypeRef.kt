/*
 * Carries the concrete ContactViewModel type, as opposed to its contract interface.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.presentation.contact.ContactViewModel
import com.github.salomonbrys.kodein.TypeReference

class ContactViewModelTypeRef : TypeReference<ContactViewModel>()
