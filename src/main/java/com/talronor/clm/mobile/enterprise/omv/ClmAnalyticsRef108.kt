/*
 * Captures the ClmAnalytics type as a Kodein type token for keyed bindings and retrieval.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsRef108 : TypeReference<ClmAnalytics>() { }
