/*
 * Kodein type token capturing ClmAnalytics, with wildcards suppressed in the captured signature.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class OmvProfileViewModelAnalyticsRef : TypeReference<@JvmSuppressWildcards ClmAnalytics>()
