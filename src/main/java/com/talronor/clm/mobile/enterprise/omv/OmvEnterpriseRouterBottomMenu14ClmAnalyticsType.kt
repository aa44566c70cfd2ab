/*
 * Captures ClmAnalytics through Kodein's TypeReference so the generic type is readable at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu14ClmAnalyticsType : TypeReference<ClmAnalytics>()
