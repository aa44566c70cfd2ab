/*
 * Subclassing TypeReference captures the full OmvRestOfferRepository type, so Kodein can resolve
 * it by that type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvRestOfferRepository
import com.github.salomonbrys.kodein.TypeReference

internal class OmvRestOfferRepositoryTypeRef : TypeReference<OmvRestOfferRepository>()
