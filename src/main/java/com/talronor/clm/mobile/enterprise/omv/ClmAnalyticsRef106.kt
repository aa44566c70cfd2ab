/*
 * Captures the ClmAnalytics type as a Kodein type token for typed bindings and lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsRef106 : TypeReference<ClmAnalytics>() { }
