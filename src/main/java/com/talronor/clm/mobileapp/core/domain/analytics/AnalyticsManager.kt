/*
 * Extends ClmAnalytics with a registration hook whose default implementation ignores its argument.
 */
package com.talronor.clm.mobileapp.core.domain.analytics

interface AnalyticsManager: ClmAnalytics {
    fun registerAnalytic(analytic: ClmAnalytics) {}
}
