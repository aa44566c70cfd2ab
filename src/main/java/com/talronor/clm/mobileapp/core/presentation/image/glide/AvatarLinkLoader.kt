/*
 * Turns an AvatarLink into a request for Glide. The address is the base url followed by the link.
 * The headers come from a getHeaders function that takes the config, parametersUseCase and
 * tokenRepository. BaseGlideUrlLoader combines the two into a GlideUrl and hands it to the wrapped
 * url loader.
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
 * Class responsible for creating correct URL for [AvatarLink]
 */
class AvatarLinkLoader(urlLoader: ModelLoader<GlideUrl, InputStream>, val tokenRepository: Architecture.TokenRepository, val parametersUseCase: ParametersContract.ParametersUseCase,
        val url: String, val config: ImageRenderer.Config): BaseGlideUrlLoader<AvatarLink>(urlLoader) {

    /**
     * The link is appended directly, so url must end with "/"; "b2c/me/avatar" gives
     * url + "b2c/me/avatar".
     */
    override fun getUrl(model: AvatarLink, width: Int, height: Int, options: Options?) = url + model.link

    override fun getHeaders(model: AvatarLink, width: Int, height: Int, options: Options?): Headers {
        // The three-argument call resolves to a function outside this class rather than to this
        // override, so it does not recurse.
        return getHeaders(config, parametersUseCase, tokenRepository)
    }

    override fun handles(model: AvatarLink): Boolean {
        // Claims every AvatarLink, since each one is a path under the same url.
        return true
    }
}
