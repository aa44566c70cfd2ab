/*
 * Kodein type token for ClmAnalytics, resolved by the details factory under "google".
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsPresenterClmAnalyticsRef : TypeReference<ClmAnalytics>()
