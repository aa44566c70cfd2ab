/*
 * Runtime type token letting Kodein bind or resolve a ClmAnalytics instance.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class BasketSummaryAnalyticsType : TypeReference<ClmAnalytics>()
