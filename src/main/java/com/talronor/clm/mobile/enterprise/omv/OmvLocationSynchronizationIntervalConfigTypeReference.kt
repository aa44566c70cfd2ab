/*
 * Captures OmvLocationSynchronizationIntervalConfig as a Kodein type token, the type being taken
 * at runtime from this class's generic supertype.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.domain.synchronize.OmvLocationSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationSynchronizationIntervalConfigTypeReference :
    TypeReference<OmvLocationSynchronizationIntervalConfig>() {
}
