package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * As a TypeReference subclass, it keeps ClmAnalytics as a type argument past erasure for Kodein.
 */
class ClmAnalyticsTypeRef : TypeReference<ClmAnalytics>()
