/*
 * Kodein TypeReference subclass carrying ClmAnalytics as its captured type argument for runtime
 * use.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu18ClmAnalyticsType : TypeReference<ClmAnalytics>()
