/*
 * Gives Kodein a runtime type token for ClmAnalytics bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsReference : TypeReference<ClmAnalytics>()
