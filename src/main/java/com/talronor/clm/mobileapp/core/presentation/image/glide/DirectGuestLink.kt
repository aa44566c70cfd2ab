package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer

import java.io.InputStream

/**
 * Loads the image files of a guest (or of a flavor that always reads them as a guest) through the
 * guest endpoint, which has no "me/" prefix.
 */
class DirectGuestLink(urlLoader: ModelLoader<GlideUrl, InputStream>,
                      val tokenRepository: Architecture.TokenRepository,
                      val parametersUseCase: ParametersContract.ParametersUseCase,
                      val url: String,
                      val config: ImageRenderer.Config,
                      val programCode: String?) : BaseGlideUrlLoader<GuestLink>(urlLoader) {

    override fun handles(model: GuestLink): Boolean {
        return true
    }

    /**
     * url is the REST root, like for [AvatarLink]s: url "base/" with link "42" requests
     * "base/b2c/files/42".
     */
    override fun getUrl(model: GuestLink, width: Int, height: Int, options: Options?): String {
        return url + "b2c/files/" + model.link
    }

    /**
     * The shared headers (program id and, when there is one, the token), plus the program code
     * when it is set.
     */
    override fun getHeaders(model: GuestLink, width: Int, height: Int, options: Options?): Headers {
        val headers = LazyHeaders.Builder()
        getHeaders(config, parametersUseCase, tokenRepository).headers.forEach { (key, value) -> headers.addHeader(key, value) }
        if (!programCode.isNullOrEmpty()) {
            headers.addHeader("X-CLM-Program-Code", programCode)
        }
        return headers.build()
    }
}
