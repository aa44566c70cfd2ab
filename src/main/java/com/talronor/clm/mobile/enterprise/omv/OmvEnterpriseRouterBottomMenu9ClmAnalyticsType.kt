/*
 * Kodein TypeReference subclass preserving ClmAnalytics as its type argument past erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu9ClmAnalyticsType : TypeReference<ClmAnalytics>()
