/*
 * Another Kodein type token bound to ClmAnalytics; it differs from its siblings only by class
 * name.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu16ClmAnalyticsType : TypeReference<ClmAnalytics>()
