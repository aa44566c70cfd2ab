package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics

/**
 * The created type: the analytics object that ClmAnalyticsProvider creates, an
 * object without a name of its own.
 */
typealias CreatedClmAnalytics = ClmAnalytics
