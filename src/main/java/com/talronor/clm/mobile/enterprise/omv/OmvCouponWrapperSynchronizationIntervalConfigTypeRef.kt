/*
 * Kodein type token for OmvCouponWrapperSynchronizationIntervalConfig. It is a separate key from
 * the member details interval config.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.domain.synchronize.OmvCouponWrapperSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvCouponWrapperSynchronizationIntervalConfigTypeRef : TypeReference<OmvCouponWrapperSynchronizationIntervalConfig>()
