/*
 * Dedicated Kodein type token whose superclass argument records the ClmAnalytics type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu4ClmAnalyticsType : TypeReference<ClmAnalytics>()
