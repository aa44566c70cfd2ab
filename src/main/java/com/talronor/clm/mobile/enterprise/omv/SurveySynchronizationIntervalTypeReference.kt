/*
 * Subclasses Kodein's TypeReference to capture the nested type
 * OmvSynchronizationInterval.OmvSurveySynchronizationInterval for use as a Kodein binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
import com.github.salomonbrys.kodein.TypeReference

class SurveySynchronizationIntervalTypeReference : TypeReference<OmvSynchronizationInterval.OmvSurveySynchronizationInterval>() {}
