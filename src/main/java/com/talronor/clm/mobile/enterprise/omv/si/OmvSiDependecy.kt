/*
 * Registers this program's replacements for shared Kodein bindings: REST and CMS endpoints, the
 * program code, build settings, the HTTP client, fallback coordinates and the remote notification
 * handler. With allowSilentOverride set to false, each binding here passes overrides as true so
 * that it may replace an existing binding of the same type and tag. The OkHttpClient binding reads
 * OmvBuildConfig and ProgramConfiguration from the same container.
 */
package com.talronor.clm.mobile.enterprise.omv.si

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.si.communication.OmvSiRemoteNotificationHandlerImpl
import com.talronor.clm.mobileapp.cms.CmsContract
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.omvsi.config.Config
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import okhttp3.OkHttpClient
import java.util.Locale

val omvSiDependency = Kodein.Module(allowSilentOverride = false) {
    bind<RestConfiguration>(overrides = true) with
            instance(RestConfiguration("https://api-prod.loyalty.example/", apiServer = "b2c"))

    // The CMS tag keeps this configuration apart from the untagged one above, and the positional
    // true is the overrides flag.
    bind<RestConfiguration>(CmsContract.CMS_REST_CONFIG_TAG, true) with
            instance(RestConfiguration("https://cms-prod.loyalty.example/", apiServer = "ccms-api/v1"))

    bind<ProgramConfiguration>(overrides = true) with
            instance(ProgramConfiguration(programCode = "OMV_SI", uriCountryCode = "si"))

    bind<OmvBuildConfig>(overrides = true) with
            instance(OmvBuildConfig(
                "com.talronor.clm.mobileapp.omvsi",
                false,
                "release",
                "omvSi",
                false
            ))

    // As a singleton, the client is built on first request, so the headers below are added once to
    // the shared interceptor.
    bind<OkHttpClient>(overrides = true) with singleton {
        instance<OkHttpClient.Builder>().apply {
            // Certificate pinning is applied only when the build config is not in debug mode.
            if (!instance<OmvBuildConfig>().debug)
                certificatePinner(Config.certificatePinner)
        }.apply {
            val config = instance<Architecture.HeaderInterceptor>()
            // Only the language subtag is sent, so a default locale tag "sl-SI" becomes "sl".
            config.addHeader("Accept-Language" to Locale.getDefault().toLanguageTag().split("-")[0])
            // This sends the program code bound above, "OMV_SI".
            config.addHeader("X-CLM-Program-Code" to instance<ProgramConfiguration>().programCode)
            config.addHeader("X-CLM-Channel" to "O")
        }.build()
    }

    bind<OmvLocationContract.OmvLocationConfiguration>(overrides = true) with instance(
        OmvLocationContract.OmvLocationConfiguration(
            unknownLatitude = 46.1478297,
            unknownLongitude = 14.9917533
        )
    )

    // A provider builds a new handler on each request, resolving its constructor argument by type
    // from the container.
    bind<NotificationContract.RemoteNotificationHandler>(overrides = true) with provider {
        OmvSiRemoteNotificationHandlerImpl(instance())
    }

    // overrides the RemoteNotificationHandler factory so that it creates
    // OmvSiRemoteNotificationHandlerImpl
    bind<NotificationContract.RemoteNotificationHandler>(overrides = true) with factory { context: Context ->
        OmvSiRemoteNotificationHandlerImpl(with(context).instance())
    }
}
