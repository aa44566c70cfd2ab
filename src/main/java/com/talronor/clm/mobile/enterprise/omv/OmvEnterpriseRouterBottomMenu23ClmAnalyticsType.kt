/*
 * Captures ClmAnalytics in a dedicated Kodein TypeReference subclass, identical in shape to the
 * other menu tokens.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu23ClmAnalyticsType : TypeReference<ClmAnalytics>()
