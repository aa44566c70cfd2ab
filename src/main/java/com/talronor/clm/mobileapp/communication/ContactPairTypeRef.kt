/*
 * Carries the generic type Pair of ContactView and Fragment, the argument type that a contact
 * factory binding receives.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.github.salomonbrys.kodein.TypeReference

class ContactPairTypeRef : TypeReference<Pair<ContactContract.ContactView, Fragment>>()
