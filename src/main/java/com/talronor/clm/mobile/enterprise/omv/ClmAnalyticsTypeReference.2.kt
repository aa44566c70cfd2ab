package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * The subclass keeps the full generic type so Kodein can key bindings by it.
 */
class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
