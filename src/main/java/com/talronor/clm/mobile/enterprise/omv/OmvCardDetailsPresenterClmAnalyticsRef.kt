package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token for ClmAnalytics, resolved by the card-details presenter provider under tag
 * "google".
 */
class OmvCardDetailsPresenterClmAnalyticsRef : TypeReference<ClmAnalytics>()
