/*
 * Another ClmAnalytics type token on Kodein's TypeReference, differing from its siblings only in
 * name.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu8ClmAnalyticsType : TypeReference<ClmAnalytics>()
