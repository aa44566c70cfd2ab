/*
 * Records OmvPartnerSynchronizationIntervalConfig as a Kodein type token; the empty body means all
 * behaviour comes from TypeReference itself.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.partner.domain.synchronize.OmvPartnerSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvPartnerSynchronizationIntervalConfigTypeReference :
    TypeReference<OmvPartnerSynchronizationIntervalConfig>() {
}
