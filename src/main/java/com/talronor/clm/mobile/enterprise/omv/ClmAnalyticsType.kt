/*
 * Wraps ClmAnalytics in a Kodein TypeReference so it can serve as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsType : TypeReference<ClmAnalytics>()
