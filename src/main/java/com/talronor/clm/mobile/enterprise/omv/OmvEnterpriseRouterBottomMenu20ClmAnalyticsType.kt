/*
 * Subclasses Kodein's TypeReference with ClmAnalytics, giving one more distinct class for that
 * same type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu20ClmAnalyticsType : TypeReference<ClmAnalytics>()
