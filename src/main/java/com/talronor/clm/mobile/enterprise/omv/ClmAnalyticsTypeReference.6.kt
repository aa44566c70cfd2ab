package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token for ClmAnalytics, for lookups keyed by this type.
 */
class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
