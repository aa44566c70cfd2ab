package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures ClmAnalytics as a runtime type token for container lookups.
 */
class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>() {}
