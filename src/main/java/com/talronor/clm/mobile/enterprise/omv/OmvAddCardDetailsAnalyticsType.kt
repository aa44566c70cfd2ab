/*
 * Kodein type token for ClmAnalytics, kept at runtime by subclassing TypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsAnalyticsType : TypeReference<ClmAnalytics>()
