/*
 * Captures OmvStampSynchronizationIntervalConfig as a Kodein type token; the type is fixed at
 * compile time in the supertype declaration.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.domain.synchronize.OmvStampSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvStampSynchronizationIntervalConfigTypeReference : TypeReference<OmvStampSynchronizationIntervalConfig>()
