/*
 * Typed Kodein key for resolving the ClmAnalytics instance that the basket confirmation presenter
 * receives.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BasketConfirmationPresenterAnalyticsToken: TypeReference<ClmAnalytics>()
