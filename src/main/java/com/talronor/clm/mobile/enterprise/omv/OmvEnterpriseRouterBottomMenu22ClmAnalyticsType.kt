/*
 * Kodein TypeReference over ClmAnalytics; the anonymous-style subclass keeps the generic argument
 * readable.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu22ClmAnalyticsType : TypeReference<ClmAnalytics>()
