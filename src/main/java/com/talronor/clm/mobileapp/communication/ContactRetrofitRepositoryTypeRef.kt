/*
 * Carries the concrete ContactRetrofitRepository type, as opposed to the repository interface.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.ContactRetrofitRepository
import com.github.salomonbrys.kodein.TypeReference

class ContactRetrofitRepositoryTypeRef : TypeReference<ContactRetrofitRepository>()
