/*
 * Sends the app's analytics to Firebase Analytics, fetching the FirebaseAnalytics instance from
 * the context on every call. The screen-show, screen-hide and click methods all pass their
 * arguments to the four-argument logEvent. That method builds a Bundle holding both Firebase's
 * standard params and clm_-prefixed copies of the same values. View logging first asks the Kodein
 * injector for the ActivityWrapper and drops the event when it holds no activity.
 */
package com.talronor.clm.mobile.analytics.google

import android.content.Context
import android.os.Bundle
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.firebase.analytics.FirebaseAnalytics

class GoogleAnalytics(private val context: Context) : ClmAnalytics {

    override fun logEvent(eventName: String, eventParameters: Bundle?) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, eventParameters)
    }

    override fun logEvent(eventName: String, itemId: String?, content: String?, contentType: ClmAnalytics.ClmAnalyticsContentType?) {

        val bundle = Bundle()
        // itemId is stored even when null, so the keys exist with null values; content and
        // contentType are added only when non-null.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        bundle.putString("clm_item_id", itemId)
        content?.apply {
            bundle.putString(FirebaseAnalytics.Param.CONTENT, content)
            bundle.putString("clm_content_id", content)
        }
        contentType?.apply {
            // The enum constant's name string is sent for both keys.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.name)
            bundle.putString("clm_content_type", contentType.name)
        }

        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }

    override fun logScreenShowEvent(itemId: String?, content: String?, contentType: ClmAnalytics.ClmAnalyticsContentType?) {
        logEvent("clm_screen_show", itemId, content, contentType)
    }

    override fun logScreenHideEvent(itemId: String?, content: String?, contentType: ClmAnalytics.ClmAnalyticsContentType?) {
        logEvent("clm_screen_hide", itemId, content, contentType)
    }

    override fun logButtonClickEvent(itemId: String?, content: String?, contentType: ClmAnalytics.ClmAnalyticsContentType?) {
        logEvent("clm_click", itemId, content, contentType)
    }


    override fun logView(viewName: String) {
        // With no current activity the view is discarded, not deferred, so views reported before
        // an activity is held never reach Firebase.
        if (context.injector().instance<ActivityWrapper>().activity != null) {
            FirebaseAnalytics.getInstance(context).run {
                val bundle = Bundle()
                bundle.putString("screen_name", viewName)
                logEvent("screen_view", bundle)
            }
        }
    }

    override fun logView(viewName: String, overrideClassName: String) {
        if (context.injector().instance<ActivityWrapper>().activity != null) {
            FirebaseAnalytics.getInstance(context).run {
                val bundle = Bundle()
                bundle.putString("screen_name", viewName)
                // Unlike the one-argument logView, screen_class is set explicitly from the caller.
                bundle.putString("screen_class", overrideClassName)
                logEvent("screen_view", bundle)
            }
        }
    }
}
