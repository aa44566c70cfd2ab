/*
 * Adapts the app's analytics interface to the Facebook SDK through one AppEventsLogger, created
 * with the instance and reused for every call.
 */
package com.talronor.clm.mobile.analytics.facebook

import android.content.Context
import android.os.Bundle
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.facebook.appevents.AppEventsLogger

class FacebookAnalytics(context: Context) : ClmAnalytics {
    private val logger: AppEventsLogger = AppEventsLogger.newLogger(context)

    override fun logEvent(eventName: String, eventParameters: Bundle?) {
        logger.logEvent(eventName, eventParameters)
    }

    override fun logView(viewName: String) {
        // A view carries no parameters, so its name becomes the event name.
        logger.logEvent(viewName)
    }
}
