/*
 * Kodein TypeReference subclass for ClmAnalytics; its superclass type argument records the
 * captured type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterBottomMenu13ClmAnalyticsType : TypeReference<ClmAnalytics>()
