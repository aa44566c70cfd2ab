/*
 * Type token that lets Kodein look up the AddressRepository binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.TypeReference

class AddressRepositoryTypeReference : TypeReference<AddressContract.AddressRepository>()
