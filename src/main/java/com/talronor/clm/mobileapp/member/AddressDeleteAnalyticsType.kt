/*
 * Gives the ClmAnalytics binding a named TypeReference subclass for Kodein lookups.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class AddressDeleteAnalyticsType : TypeReference<ClmAnalytics>()
