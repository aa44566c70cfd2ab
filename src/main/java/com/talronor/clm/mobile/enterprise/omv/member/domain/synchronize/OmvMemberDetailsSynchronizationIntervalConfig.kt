/*
 * Hands the interval given at construction to any reader of
 * OmvMemberDetailsSynchronizationInterval, unchanged.
 */
package com.talronor.clm.mobile.enterprise.omv.member.domain.synchronize

import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval

class OmvMemberDetailsSynchronizationIntervalConfig(
    val time: Long
) : OmvSynchronizationInterval.OmvMemberDetailsSynchronizationInterval {

    override fun getInterval(): Long {
        return time
    }
}
