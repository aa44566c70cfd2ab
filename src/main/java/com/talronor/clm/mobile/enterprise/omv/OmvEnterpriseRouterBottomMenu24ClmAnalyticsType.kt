/*
 * Type token for ClmAnalytics built on Kodein's TypeReference, so the type survives erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu24ClmAnalyticsType : TypeReference<ClmAnalytics>()
