/*
 * Kodein type token for ClmAnalytics, used as a binding or lookup key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsReference : TypeReference<ClmAnalytics>()
