/*
 * Fetches GlideUrls over OkHttp and adds authentication headers only to requests aimed at the
 * configured server. buildLoadData compares each URL's origin with url: matching requests are
 * rebuilt with getHeaders, and the rest are fetched untouched. Factory creates a new loader on
 * each build, and all of them share one lazily created OkHttpClient unless a client is passed in.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer

import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL

import okhttp3.Call
import okhttp3.OkHttpClient

class OkHttpUrlLoader(
    private val client: Call.Factory,
    val tokenRepository: Architecture.TokenRepository,
    val parametersUseCase: ParametersContract.ParametersUseCase,
    val url: String,
    val config: ImageRenderer.Config
) : ModelLoader<GlideUrl, InputStream> {

    override fun handles(url: GlideUrl): Boolean = true

    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // Foreign hosts keep their own headers and get no token. In both branches the cache key is
        // the incoming model, so the added headers never change it.
        if (!isServerUrl(model)) {
            return ModelLoader.LoadData(model, OkHttpStreamFetcher(client, model))
        }
        // Only the string URL is kept, so any headers already on the model are replaced by the
        // result of getHeaders.
        val url = GlideUrl(model.toStringUrl(), getHeaders(config, parametersUseCase, tokenRepository))
        return ModelLoader.LoadData(model, OkHttpStreamFetcher(client, url))
    }

    private fun isServerUrl(model: GlideUrl): Boolean {
        return try {
            val base = URL(url)
            val target = model.toURL()
            // Explicit and default ports are normalized: an https base with no port and a target
            // on the same host with port 443 both resolve to 443 and match. The path is never
            // compared.
            val basePort = if (base.port != -1) base.port else base.defaultPort
            val targetPort = if (target.port != -1) target.port else target.defaultPort
            base.protocol.equals(target.protocol, ignoreCase = true) &&
                base.host.equals(target.host, ignoreCase = true) &&
                basePort == targetPort
        } catch (e: MalformedURLException) {
            // An unparsable base or target counts as foreign, so it is fetched without the extra
            // headers.
            false
        }
    }

     /**
      * The client default is evaluated on each construction, so every Factory created without a
      * client gets the shared one.
      */
     class Factory @JvmOverloads constructor(
        private val client: Call.Factory=getInternalClient(),
        val tokenRepository: Architecture.TokenRepository,
        val parametersUseCase: ParametersContract.ParametersUseCase,
        val url: String,
        val config : ImageRenderer.Config
    ) : ModelLoaderFactory<GlideUrl, InputStream> {


        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return OkHttpUrlLoader(client, tokenRepository, parametersUseCase, url, config)
        }

        override fun teardown() {
            // Doing nothing
        }


        companion object {
            @Volatile
            private var internalClient: Call.Factory? = null

            private fun getInternalClient(): Call.Factory {
                // Double-checked locking: the @Volatile read skips the lock once the client
                // exists, and the second check inside the lock stops two threads from each
                // creating an OkHttpClient.
                if( internalClient == null) {
                    synchronized(Factory::class.java) {
                        if (internalClient == null) {
                            internalClient = OkHttpClient()
                        }
                    }
                }
                return internalClient!!
            }
        }
    }



}
