/*
 * Builds the app's OkHttpClient from a builder supplied by Kodein. A boolean resource chooses
 * between the all-trusting manager from HttpUtils and certificate pinning.
 */
package com.talronor.clm.mobile.enterprise

import android.app.Application
import com.talronor.clm.mobileapp.core.util.HttpUtils
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * Provides instance of [OkHttpClient]
 * If [R.bool.isSSLDisable] is `true` then returns a client built with an all-trusting
 * certificate manager (Disable SSL), otherwise a client with certificate pinning.
 */
internal object OkHttpClientProvider : (NoArgBindingKodein) -> OkHttpClient {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): OkHttpClient {
        val context = noArgBindingKodein.instance<Application>().applicationContext
        return if (context.resources.getBoolean(R.bool.isSSLDisable)) { //Disable SSL
            val builder = noArgBindingKodein.instance<OkHttpClient.Builder>()
            // The helper's result is returned as the client, so this branch sets no pins.
            HttpUtils.addAllTrustingCertificateManager(builder)
        } else {
            val builder = noArgBindingKodein.instance<OkHttpClient.Builder>()
            // OkHttp accepts a connection to a matching host when any one of the listed SHA-256
            // pins matches a certificate in the chain, so all three pins are valid alternatives.
            builder.certificatePinner(
                    CertificatePinner.Builder()
                            .add("api.example/", "sha256/gt/BQhM54Ougq423Y71Xd2JpBjkbY6mSdrsfVih3Wbw=")
                            .add("api.example/", "sha256/42b9RNOnyb3tlC0KYtNPA3KKpJluskyU6aG+CipUmaM=")
                            .add("api.example/", "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=")
                            .build()
            )
            builder.build()
        }
    }
}
