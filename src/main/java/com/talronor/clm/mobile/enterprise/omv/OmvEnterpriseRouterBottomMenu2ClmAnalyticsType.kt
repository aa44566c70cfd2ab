/*
 * Kodein TypeReference subclass pinning ClmAnalytics as its captured generic type argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu2ClmAnalyticsType : TypeReference<ClmAnalytics>()
