/*
 * Holds ClmAnalytics as the fixed type argument of a Kodein TypeReference subclass at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu21ClmAnalyticsType : TypeReference<ClmAnalytics>()
