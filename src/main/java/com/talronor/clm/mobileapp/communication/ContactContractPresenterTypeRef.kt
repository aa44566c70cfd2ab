/*
 * Carries the ContactContract.ContactPresenter interface type, so Kodein can bind or fetch the
 * presenter by its contract.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.github.salomonbrys.kodein.TypeReference

class ContactContractPresenterTypeRef : TypeReference<ContactContract.ContactPresenter>()
