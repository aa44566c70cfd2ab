package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing TypeReference keeps ClmAnalytics as a runtime type for Kodein lookups.
 */
class ClmAnalyticsTypeRef : TypeReference<ClmAnalytics>()
