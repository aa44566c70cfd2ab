/*
 * Kodein type token that keys bindings and lookups of ClmAnalytics instances.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsType : TypeReference<ClmAnalytics>()
