/*
 * Wraps the nested OmvSynchronizationInterval.OmvPartnerSynchronizationInterval in a TypeReference
 * so Kodein can resolve that exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
import com.github.salomonbrys.kodein.TypeReference

class OmvPartnerSynchronizationIntervalTypeRef : TypeReference<OmvSynchronizationInterval.OmvPartnerSynchronizationInterval>()
