/*
 * Gives Kodein the ContactContract.CallPhoneProvider type; subclassing TypeReference keeps the
 * generic type at runtime.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.github.salomonbrys.kodein.TypeReference

class CallPhoneProviderTypeRef : TypeReference<ContactContract.CallPhoneProvider>()
