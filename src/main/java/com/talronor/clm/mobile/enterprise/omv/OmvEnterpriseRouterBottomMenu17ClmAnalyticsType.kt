/*
 * Fixes ClmAnalytics as the type argument of a Kodein TypeReference, so a separate class carries
 * it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu17ClmAnalyticsType : TypeReference<ClmAnalytics>()
