/*
 * Glide factory that builds the loader for AvatarLink models. Each build asks Glide for its
 * registered GlideUrl-to-InputStream loader and wraps it in an AvatarLinkLoader, together with the
 * token source, parameters, base url and config. The avatar is then downloaded through Glide's
 * usual URL pipeline.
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

/**
 * Factory for creating AvatarLink.
 *
 * Creates submodule for [AvatarLinkLoader] and injects objects to [AvatarLinkLoader].
 */
class AvatarLinkFactory(val tokenRepository: Architecture.TokenRepository, val parametersUseCase: ParametersContract.ParametersUseCase,
                        val url: String, val config: ImageRenderer.Config): ModelLoaderFactory<AvatarLink, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AvatarLink, InputStream> {
        // This wrapped loader does the actual download, once AvatarLinkLoader has built the URL
        // and headers.
        val submoduleLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        // A new loader is made on each build, but all of them share the same injected objects.
        return AvatarLinkLoader(submoduleLoader, tokenRepository, parametersUseCase,
                url, config)
    }

    override fun teardown() {}
}
