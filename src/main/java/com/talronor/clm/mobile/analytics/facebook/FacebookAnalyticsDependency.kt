/*
 * Registers the Facebook implementation as a lazily built singleton under the tag "facebook",
 * built from the application context of the bound Application.
 */
package com.talronor.clm.mobile.analytics.facebook

import android.app.Application
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

val facebookAnalyticsDependency = Kodein.Module {
    bind<ClmAnalytics>("facebook") with singleton {
        FacebookAnalytics(instance<Application>().applicationContext)
    }
}
