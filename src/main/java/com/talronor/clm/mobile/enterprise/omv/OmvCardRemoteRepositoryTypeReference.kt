/*
 * Captures OmvCardRemoteRepository as a Kodein TypeReference, keeping its type available at
 * runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.card.data.OmvCardRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvCardRemoteRepositoryTypeReference : TypeReference<OmvCardRemoteRepository>()
