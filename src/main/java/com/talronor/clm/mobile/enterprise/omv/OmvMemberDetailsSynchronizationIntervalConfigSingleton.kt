/*
 * Provides the member-details synchronization interval configuration as a no-argument Kodein
 * binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.domain.synchronize.OmvMemberDetailsSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * The interval is the fixed literal 120000L; no container value feeds it.
 */
internal val omvMemberDetailsSynchronizationIntervalConfigSingleton: NoArgBindingKodein.() -> OmvMemberDetailsSynchronizationIntervalConfig = {
    OmvMemberDetailsSynchronizationIntervalConfig(
        time = 120000L
    )
}
