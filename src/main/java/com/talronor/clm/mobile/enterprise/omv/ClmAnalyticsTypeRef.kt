/*
 * Declares a Kodein type token for ClmAnalytics, usable as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeRef: TypeReference<ClmAnalytics>()
