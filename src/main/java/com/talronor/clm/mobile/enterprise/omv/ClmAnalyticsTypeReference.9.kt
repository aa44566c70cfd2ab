package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the ClmAnalytics type argument at runtime for Kodein lookups.
 */
class ClmAnalyticsTypeReference: TypeReference<ClmAnalytics>()
