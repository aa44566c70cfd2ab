/*
 * Registers the Firebase-backed implementation as a lazily built singleton under the tag "google",
 * so callers must request ClmAnalytics with that tag.
 */
package com.talronor.clm.mobile.analytics.google

import android.app.Application
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

val googleAnalyticsDependency = Kodein.Module {
    bind<ClmAnalytics>("google") with singleton {
        val context = instance<Application>().applicationContext
        GoogleAnalytics(context)
    }
}
