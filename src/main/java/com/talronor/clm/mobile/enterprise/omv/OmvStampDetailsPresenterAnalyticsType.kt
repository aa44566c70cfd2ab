/*
 * Kodein type token capturing ClmAnalytics so it can be resolved by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvStampDetailsPresenterAnalyticsType : TypeReference<ClmAnalytics>()
