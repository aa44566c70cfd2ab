/*
 * Defines the analytics contract: content-type categories, three event-name constants, and logging
 * methods for views, generic events, and screen show, screen hide and button click events. Every
 * method has an empty default body, so an implementer overrides only the calls it handles and the
 * rest do nothing.
 */
package com.talronor.clm.mobileapp.core.domain.analytics

import android.os.Bundle

interface ClmAnalytics {
    enum class ClmAnalyticsContentType {
        OFFER,
        COUPON,
        REWARD,
        MESSAGE_BOARD,
        WISHLIST,
        SURVEY,
        FAMILY,
        LOCATION,
        STAMPS
    }

    companion object {
        const val CLM_ANALYTICS_EVENT_CLICK = "clm_click"
        const val CLM_ANALYTICS_EVENT_SCREEN_SHOW = "clm_screen_show"
        const val CLM_ANALYTICS_EVENT_SCREEN_HIDE = "clm_screen_hide"
    }

    fun logView(viewName: String) {}

    fun logView(viewName: String, overrideClassName: String) {}

    fun logEvent(eventName: String, eventParameters: Bundle? = null) {}

    /**
     * Omitting itemId yields the literal "EMPTY", while passing null explicitly forwards null.
     */
    fun logEvent(
        eventName: String,
        itemId: String? = "EMPTY",
        content: String? = null,
        contentType: ClmAnalyticsContentType? = null
    ) {}

    fun logScreenShowEvent(
        itemId: String? = "EMPTY",
        content: String? = null,
        contentType: ClmAnalyticsContentType? = null
    ) {}

    fun logScreenHideEvent(
        itemId: String? = "EMPTY",
        content: String? = null,
        contentType: ClmAnalyticsContentType? = null
    ) {}

    fun logButtonClickEvent(
        itemId: String? = "EMPTY",
        content: String? = null,
        contentType: ClmAnalyticsContentType? = null
    ) {}
}
