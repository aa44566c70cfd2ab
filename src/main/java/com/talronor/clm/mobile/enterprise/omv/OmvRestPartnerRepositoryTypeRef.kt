/*
 * Wraps the data-layer OmvRestPartnerRepository in a TypeReference so Kodein resolves it by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.partner.data.OmvRestPartnerRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvRestPartnerRepositoryTypeRef : TypeReference<OmvRestPartnerRepository>()
