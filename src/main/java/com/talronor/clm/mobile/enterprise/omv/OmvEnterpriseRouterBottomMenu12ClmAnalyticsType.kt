/*
 * Holds ClmAnalytics as a Kodein TypeReference argument, keeping the full type available when a
 * type key is needed.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu12ClmAnalyticsType : TypeReference<ClmAnalytics>()
