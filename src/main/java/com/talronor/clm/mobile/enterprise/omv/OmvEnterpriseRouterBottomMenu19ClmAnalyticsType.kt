/*
 * Records ClmAnalytics through subclassing Kodein's TypeReference, preserving the type past
 * generic erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu19ClmAnalyticsType : TypeReference<ClmAnalytics>()
