package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps ClmAnalytics as a type token Kodein can read at runtime.
 */
class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
