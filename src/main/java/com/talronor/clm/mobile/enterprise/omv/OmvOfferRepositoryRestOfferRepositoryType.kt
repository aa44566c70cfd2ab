/*
 * Kodein type key for OmvRestOfferRepository, used to bind or resolve it by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvRestOfferRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferRepositoryRestOfferRepositoryType : TypeReference<OmvRestOfferRepository>()
