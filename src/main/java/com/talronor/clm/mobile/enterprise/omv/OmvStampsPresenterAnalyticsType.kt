/*
 * Kodein type token for ClmAnalytics, resolved with the "google" tag by the stamps presenter
 * factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvStampsPresenterAnalyticsType : TypeReference<ClmAnalytics>()
