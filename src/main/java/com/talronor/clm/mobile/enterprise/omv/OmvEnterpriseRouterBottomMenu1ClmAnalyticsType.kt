/*
 * Kodein type token whose superclass argument captures ClmAnalytics for lookups by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu1ClmAnalyticsType : TypeReference<ClmAnalytics>()
