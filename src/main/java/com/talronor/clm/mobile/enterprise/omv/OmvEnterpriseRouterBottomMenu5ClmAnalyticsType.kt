/*
 * Subclass of Kodein's TypeReference that keeps ClmAnalytics as a runtime-visible type argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu5ClmAnalyticsType : TypeReference<ClmAnalytics>()
