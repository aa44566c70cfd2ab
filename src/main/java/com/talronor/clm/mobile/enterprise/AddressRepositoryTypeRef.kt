/*
 * Captures AddressContract.AddressRepository as a Kodein TypeReference token for typed binding
 * lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.TypeReference

class AddressRepositoryTypeRef : TypeReference<AddressContract.AddressRepository>()
