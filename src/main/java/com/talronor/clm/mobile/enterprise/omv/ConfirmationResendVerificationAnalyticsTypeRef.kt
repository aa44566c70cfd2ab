package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type reference to [ClmAnalytics] used for Kodein lookups.
 */
class ConfirmationResendVerificationAnalyticsTypeRef : TypeReference<ClmAnalytics>()
