/*
 * Captures OmvRestLocationRepository as a Kodein type token, so bindings and lookups use this
 * exact class.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.data.OmvRestLocationRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvRestLocationRepositoryReference : TypeReference<OmvRestLocationRepository>()
