/*
 * Kodein provider that constructs a ClmAnalyticsManger with no arguments on each call, leaving the
 * binding context unread.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsManger
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ClmAnalyticsMangerProvider : (NoArgBindingKodein) -> ClmAnalyticsManger {
    override fun invoke(bindingKodein: NoArgBindingKodein): ClmAnalyticsManger = ClmAnalyticsManger()
}
