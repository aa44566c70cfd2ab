/*
 * Kodein TypeReference capturing ClmAnalytics; the class body is empty, the type argument carries
 * everything.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu6ClmAnalyticsType : TypeReference<ClmAnalytics>()
