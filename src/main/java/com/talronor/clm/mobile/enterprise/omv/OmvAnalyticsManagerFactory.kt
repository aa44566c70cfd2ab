/*
 * Builds a ClmAnalyticsManger on each call and registers two tagged ClmAnalytics instances from
 * Kodein on it, in the order "facebook" then "google".
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsManger
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object OmvAnalyticsManagerFactory : (NoArgBindingKodein) -> ClmAnalyticsManger {
    override fun invoke(provider: NoArgBindingKodein): ClmAnalyticsManger {
        return ClmAnalyticsManger().apply {
            // Both tags need a ClmAnalytics binding, or Kodein throws while the manager is being
            // built.
            registerAnalytic(provider.kodein.instance<ClmAnalytics>(tag = "facebook"))
            registerAnalytic(provider.kodein.instance<ClmAnalytics>(tag = "google"))
        }
    }
}
