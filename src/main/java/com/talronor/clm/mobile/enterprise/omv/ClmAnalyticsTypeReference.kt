/*
 * Kodein type token that keys lookups of the ClmAnalytics binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeReference: TypeReference<ClmAnalytics>()
