package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the ClmAnalytics type available to Kodein at runtime.
 */
class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
