/*
 * Fixes ClmAnalytics in a Kodein TypeReference so its type can be read back at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu3ClmAnalyticsType : TypeReference<ClmAnalytics>()
