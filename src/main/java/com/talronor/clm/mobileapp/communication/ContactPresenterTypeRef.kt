/*
 * Carries the concrete ContactPresenter type, as opposed to its ContactContract interface.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.presentation.contact.ContactPresenter
import com.github.salomonbrys.kodein.TypeReference

class ContactPresenterTypeRef : TypeReference<ContactPresenter>()
