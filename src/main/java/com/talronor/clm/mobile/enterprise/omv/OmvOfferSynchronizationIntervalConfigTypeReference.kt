/*
 * Kodein type token for OmvOfferSynchronizationIntervalConfig; every instance represents the same
 * captured type, since the argument is fixed in the declaration.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.domain.synchronize.OmvOfferSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferSynchronizationIntervalConfigTypeReference : TypeReference<OmvOfferSynchronizationIntervalConfig>()
