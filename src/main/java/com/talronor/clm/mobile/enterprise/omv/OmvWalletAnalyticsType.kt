/*
 * Kodein type token for ClmAnalytics, resolved with the google tag for the wallet presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class OmvWalletAnalyticsType : TypeReference<ClmAnalytics>()
