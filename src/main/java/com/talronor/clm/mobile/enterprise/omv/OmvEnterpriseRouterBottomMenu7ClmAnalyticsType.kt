/*
 * Records ClmAnalytics as the generic argument of a Kodein TypeReference subclass.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu7ClmAnalyticsType : TypeReference<ClmAnalytics>()
