/*
 * Kodein TypeReference subclass that captures the nested
 * OmvSynchronizationInterval.OmvCouponWrapperSynchronizationInterval type as a runtime type token
 * for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
import com.github.salomonbrys.kodein.TypeReference

class OmvCouponWrapperSynchronizationIntervalRef: TypeReference<OmvSynchronizationInterval.OmvCouponWrapperSynchronizationInterval>()
