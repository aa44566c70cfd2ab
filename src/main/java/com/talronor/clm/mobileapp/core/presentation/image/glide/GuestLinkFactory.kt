/*
 * Tells Glide how to turn a GuestLink model into an InputStream: each build call passes the stored
 * token repository, parameters use case, base url, renderer config and optional program code to a
 * new DirectGuestLink.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer

import java.io.InputStream

class GuestLinkFactory(
    val tokenRepository: Architecture.TokenRepository,
    val parametersUseCase: ParametersContract.ParametersUseCase,
    val url: String,
    val config: ImageRenderer.Config,
    val programCode: String?
) : ModelLoaderFactory<GuestLink, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GuestLink, InputStream> {
        // Asks Glide's registry for its GlideUrl-to-InputStream loader, so the actual fetch goes
        // through whatever stack is registered for GlideUrl.
        val urlLoader: ModelLoader<GlideUrl, InputStream> = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return DirectGuestLink(urlLoader, tokenRepository, parametersUseCase, url, config, programCode)
    }

    override fun teardown() {}
}
