/*
 * Kodein type token for ClmAnalytics, which both presenter factories request with the "google"
 * tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyPlannerPresenterAnalyticsType: TypeReference<ClmAnalytics>()
