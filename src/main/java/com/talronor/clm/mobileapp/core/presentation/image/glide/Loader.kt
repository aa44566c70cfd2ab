/*
 * Turns a String file name into an authenticated Glide request. BaseGlideUrlLoader calls getUrl
 * and getHeaders, wraps both in a GlideUrl, and passes it to the injected GlideUrl loader to get
 * the byte stream.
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

class Loader(urlLoader: ModelLoader<GlideUrl, InputStream>,
             val tokenRepository: Architecture.TokenRepository,
             val parametersUseCase: ParametersContract.ParametersUseCase,
             val url: String,
             val config: ImageRenderer.Config) : BaseGlideUrlLoader<String>(urlLoader) {
    override fun handles(model: String): Boolean {
        return true
    }

    override fun getUrl(model: String, width: Int, height: Int, options: Options?): String {
       // Plain concatenation, so url must end with a separator: url "base/" and model "a.png" give
       // "base/me/files/a.png". The requested width and height play no part.
       return url + "me/files/" + model
    }

    override fun getHeaders(model: String?, width: Int, height: Int, options: Options?): Headers {
        // Delegates to the top-level getHeaders with the stored config, use case and repository,
        // so the headers do not depend on which file is loaded.
        return getHeaders(config, parametersUseCase, tokenRepository)
    }

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        return super.buildLoadData(model, width, height, options)

    }
}
