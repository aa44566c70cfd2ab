/*
 * Kodein type token for ClmAnalytics, which the presenter factory resolves under the "google" tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationPresenterAnalyticsType : TypeReference<ClmAnalytics>()
