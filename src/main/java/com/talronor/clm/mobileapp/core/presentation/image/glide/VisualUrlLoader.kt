/*
 * Glide loader for VisualUrl models: it requests each model's visual file under url and attaches
 * the shared headers chosen by config. VisualUrlFactory builds it with the coupon url and auth
 * headers.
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
import com.talronor.clm.mobileapp.core.util.ClmLogger

import java.io.InputStream

class VisualUrlLoader(urlLoader: ModelLoader<GlideUrl, InputStream>,
              val tokenRepository: Architecture.TokenRepository,
              val parametersUseCase: ParametersContract.ParametersUseCase,
              val url: String,
              val config: ImageRenderer.Config) : BaseGlideUrlLoader<VisualUrl>(urlLoader) {
    override fun handles(model: VisualUrl): Boolean {
        return true
    }

    /**
     * Adds the id and "/visual" to url without a separator of its own, so url "base/" with id 42
     * requests "base/42/visual".
     */
    override fun getUrl(model: VisualUrl, width: Int, height: Int, options: Options?): String {
        ClmLogger.log("COUPON URL: $url${model.id}/visual")
       return url + model.id + "/visual"
    }

    override fun getHeaders(
        model: VisualUrl?,
        width: Int,
        height: Int,
        options: Options?
    ): Headers {
        // The headers depend only on config and the repositories, not on the model.
        return getHeaders(config, parametersUseCase, tokenRepository)
    }
}
