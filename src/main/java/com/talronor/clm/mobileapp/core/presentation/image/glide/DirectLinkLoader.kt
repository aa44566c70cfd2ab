/*
 * Turns a DirectLink into a Glide request. For each load, BaseGlideUrlLoader asks getUrl and
 * getHeaders, wraps the answers in a GlideUrl and hands it to the delegate loader.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import java.io.InputStream

/**
 * Class responsible for creating correct URL for [DirectLink]
 */
class DirectLinkLoader(urlLoader: ModelLoader<GlideUrl, InputStream>, val tokenRepository: Architecture.TokenRepository, val parametersUseCase: ParametersContract.ParametersUseCase,
        val url: String, val config: ImageRenderer.Config): BaseGlideUrlLoader<DirectLink>(urlLoader) {

    /**
     * The model's link is used unchanged, and width, height and options have no effect.
     */
    override fun getUrl(model: DirectLink, width: Int, height: Int, options: Options?) = model.link

    override fun getHeaders(model: DirectLink, width: Int, height: Int, options: Options?): Headers {
        // The shared getHeaders helper builds these, so they depend on config and token state, not
        // on the model.
        return getHeaders(config, parametersUseCase, tokenRepository)
    }

    override fun handles(model: DirectLink): Boolean {
        return true
    }
}
