package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Named subclass keeps ClmAnalytics as the runtime type for Kodein lookups.
 */
internal class ClmAnalyticsTypeReference: TypeReference<ClmAnalytics>()
