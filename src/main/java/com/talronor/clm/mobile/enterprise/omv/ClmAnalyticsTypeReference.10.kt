package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing TypeReference keeps the ClmAnalytics type readable at runtime for Kodein lookups.
 */
class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
