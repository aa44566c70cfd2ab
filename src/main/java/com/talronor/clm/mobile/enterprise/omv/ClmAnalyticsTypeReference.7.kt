package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * A subclass keeps ClmAnalytics as a runtime type argument despite erasure.
 */
class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
