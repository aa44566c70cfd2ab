/*
 * Supplies Glide with a loader that turns DirectLink models into InputStreams. The build method
 * takes the registry's GlideUrl-to-InputStream loader and passes it, together with the token
 * repository, parameters use case, base URL and render config, into a new DirectLinkLoader.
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
 * Factory for creating DirectLink.
 *
 * Creates submodule for [DirectLinkLoader] and injects objects to [DirectLinkLoader].
 */
class DirectLinkFactory(val tokenRepository: Architecture.TokenRepository, val parametersUseCase: ParametersContract.ParametersUseCase,
                        val url: String, val config: ImageRenderer.Config): ModelLoaderFactory<DirectLink, InputStream> {

    /**
     * Glide calls this to create the loader. Each call makes a new DirectLinkLoader that shares
     * this factory's collaborators.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<DirectLink, InputStream> {
        val submoduleLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return DirectLinkLoader(submoduleLoader, tokenRepository, parametersUseCase,
                url, config)
    }

    override fun teardown() {}
}
