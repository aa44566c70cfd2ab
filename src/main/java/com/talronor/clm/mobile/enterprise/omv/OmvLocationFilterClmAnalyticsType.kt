/*
 * Kodein type key for ClmAnalytics, which OmvLocationFilterPresenterFactory looks up under the
 * "google" tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationFilterClmAnalyticsType : TypeReference<ClmAnalytics>()
