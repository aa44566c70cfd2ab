/*
 * Subclass of Kodein's TypeReference that captures the ClmAnalytics type through its superclass
 * type argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu11ClmAnalyticsType : TypeReference<ClmAnalytics>()
