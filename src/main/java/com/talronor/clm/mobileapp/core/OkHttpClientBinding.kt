package com.talronor.clm.mobileapp.core

import android.app.Application
import com.talronor.clm.mobileapp.core.util.HttpUtils
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import okhttp3.OkHttpClient

val OkHttpClientBinding: NoArgBindingKodein.() -> OkHttpClient = {
    // Certificate checks are skipped when SSL is disabled in the app resources
    if (instance<Application>().applicationContext.resources.getBoolean(R.bool.isSSLDisable)) {
        HttpUtils.addAllTrustingCertificateManager(instance<OkHttpClient.Builder>())
    } else {
        instance<OkHttpClient.Builder>().build()
    }
}
