/*
 * Kodein type token for a ClmAnalytics binding, the same type that
 * OmvLocationPresenterAnalyticsType names.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseClmAnalyticsType : TypeReference<ClmAnalytics>()
