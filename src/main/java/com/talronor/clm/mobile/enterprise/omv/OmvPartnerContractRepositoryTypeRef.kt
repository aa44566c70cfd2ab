/*
 * Wraps the contract-level OmvPartnerContract.OmvPartnerRepository, not the data-layer class, in a
 * TypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.partner.OmvPartnerContract
import com.github.salomonbrys.kodein.TypeReference

class OmvPartnerContractRepositoryTypeRef : TypeReference<OmvPartnerContract.OmvPartnerRepository>()
