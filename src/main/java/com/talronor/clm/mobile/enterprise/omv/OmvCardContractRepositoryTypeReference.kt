/*
 * Captures OmvCardContract.OmvCardRepository as a Kodein TypeReference, keeping its type available
 * at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.github.salomonbrys.kodein.TypeReference

class OmvCardContractRepositoryTypeReference : TypeReference<OmvCardContract.OmvCardRepository>()
