/*
 * Supplies the coupon wrapper synchronization interval, returning the time given at construction
 * unchanged on every call.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class OmvCouponWrapperSynchronizationIntervalConfig(val time: Long) : OmvSynchronizationInterval.OmvCouponWrapperSynchronizationInterval {

    override fun getInterval(): Long = time

}
