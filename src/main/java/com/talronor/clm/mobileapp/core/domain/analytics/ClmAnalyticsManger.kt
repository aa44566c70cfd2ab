/*
 * Forwards each analytics call to every registered ClmAnalytics implementation, in registration
 * order. registerAnalytic appends to the list, and each logging override passes its arguments
 * through unchanged, so with nothing registered every call is a no-op.
 */
package com.talronor.clm.mobileapp.core.domain.analytics

import android.os.Bundle

class ClmAnalyticsManger: AnalyticsManager {
    /**
     * Replaced with a new list on each registration rather than mutated in place, so a forEach
     * already running keeps iterating the old list.
     */
    var analytics = listOf<ClmAnalytics>()

    override fun registerAnalytic(analytic: ClmAnalytics) {
        // Duplicates are not filtered, so an analytic registered twice receives every event twice.
        analytics = analytics.plus(analytic)
    }

    override fun logEvent(eventName: String, eventParameters: Bundle?) {
        analytics.forEach {
            it.logEvent(eventName, eventParameters)
        }
    }

    /**
     * Overrides inherit the interface's default arguments, so an omitted itemId arrives here as
     * "EMPTY".
     */
    override fun logEvent(
        eventName: String,
        itemId: String?,
        content: String?,
        contentType: ClmAnalytics.ClmAnalyticsContentType?
    ) {
        analytics.forEach {
            it.logEvent(eventName, itemId, content, contentType)
        }
    }

    override fun logScreenShowEvent(
        itemId: String?,
        content: String?,
        contentType: ClmAnalytics.ClmAnalyticsContentType?
    ) {
        analytics.forEach {
            it.logScreenShowEvent(itemId, content, contentType)
        }
    }

    override fun logScreenHideEvent(
        itemId: String?,
        content: String?,
        contentType: ClmAnalytics.ClmAnalyticsContentType?
    ) {
        analytics.forEach {
            it.logScreenHideEvent(itemId, content, contentType)
        }
    }

    override fun logButtonClickEvent(
        itemId: String?,
        content: String?,
        contentType: ClmAnalytics.ClmAnalyticsContentType?
    ) {
        analytics.forEach {
            it.logButtonClickEvent(itemId, content, contentType)
        }
    }

    override fun logView(viewName: String) {
        analytics.forEach {
            it.logView(viewName)
        }
    }

    override fun logView(viewName: String, overrideClassName: String) {
        analytics.forEach {
            it.logView(viewName, overrideClassName)
        }
    }
}
