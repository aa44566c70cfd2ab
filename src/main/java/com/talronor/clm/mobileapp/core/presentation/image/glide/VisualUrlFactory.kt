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
 * Creates submodule for [VisualUrlLoader] and injects objects to [VisualUrlLoader].
 */
class VisualUrlFactory(val tokenRepository: Architecture.TokenRepository, val parametersUseCase: ParametersContract.ParametersUseCase,
               val couponUrl: String, val config: ImageRenderer.Config): ModelLoaderFactory<VisualUrl, InputStream> {

    /**
     * VisualUrlLoader always receives WITH_AUTH_HEADERS, so VisualUrl images are requested with program id
     * and token headers whatever config this factory was built with.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<VisualUrl, InputStream> {
        val submoduleLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return VisualUrlLoader(submoduleLoader, tokenRepository, parametersUseCase,
                couponUrl, ImageRenderer.Config.WITH_AUTH_HEADERS)
    }

    /**
     * Nothing to release.
     */
    override fun teardown() {}
}
