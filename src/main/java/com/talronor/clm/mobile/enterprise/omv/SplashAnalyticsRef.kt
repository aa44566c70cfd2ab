/*
 * Captures the ClmAnalytics type as a Kodein type reference via subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

private class SplashAnalyticsRef : TypeReference<ClmAnalytics>()
