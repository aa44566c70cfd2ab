/*
 * Supplies Glide with a loader for plain String models that yields InputStreams, in the same way
 * as DirectLinkFactory. The build method passes the registry's GlideUrl-to-InputStream loader and
 * the injected collaborators into Loader.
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
 * Factory for creating Images with URLs.
 *
 * Creates submodule for [Loader] and injects objects to [Loader].
 */
class Factory(val tokenRepository: Architecture.TokenRepository, val parametersUseCase: ParametersContract.ParametersUseCase,
              val url: String, val config: ImageRenderer.Config): ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        // The registry returns whichever loader it holds for GlideUrl to InputStream, and Loader
        // receives it as its first argument.
        val submoduleLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return Loader(submoduleLoader, tokenRepository, parametersUseCase,
                url, config)
    }

    /**
     * The factory holds no resources, so teardown has nothing to release.
     */
    override fun teardown() {}
}
