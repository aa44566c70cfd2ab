/*
 * Runtime type token for the nested OmvSynchronizationInterval.OmvOfferSynchronizationInterval
 * type, so Kodein can bind or retrieve exactly that subtype.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
import com.github.salomonbrys.kodein.TypeReference

internal class OmvOfferSynchronizationIntervalTypeReference : TypeReference<OmvSynchronizationInterval.OmvOfferSynchronizationInterval>()
