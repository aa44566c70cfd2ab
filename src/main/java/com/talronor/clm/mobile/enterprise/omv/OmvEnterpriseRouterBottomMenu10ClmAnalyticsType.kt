/*
 * Kodein type token fixing ClmAnalytics as its generic argument, so that type is kept despite
 * erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu10ClmAnalyticsType : TypeReference<ClmAnalytics>()
