/*
 * Kodein type token for ClmAnalytics; subclassing TypeReference preserves the type at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvCardScannerAnalyticsType : TypeReference<ClmAnalytics>()
