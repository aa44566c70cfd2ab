/*
 * Kodein token for ClmAnalytics, looked up under the "google" tag by the edit-profile presenter
 * factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileAnalyticsRef : TypeReference<@JvmSuppressWildcards ClmAnalytics>()
