/*
 * Builds the request headers for the image loaders, adding a program id and, when a token is
 * available, an Authorization header, but only under WITH_AUTH_HEADERS; any other config yields
 * empty headers.
 */
@file:JvmName("GlideModuleKt")

package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.LazyHeaders
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer

/**
 * Get Headers required by endpoint
 */
fun getHeaders(config: ImageRenderer.Config, parametersUseCase: ParametersContract.ParametersUseCase, tokenRepository: Architecture.TokenRepository): LazyHeaders {
    val headers = LazyHeaders.Builder()
    if (config == ImageRenderer.Config.WITH_AUTH_HEADERS) {
        // The lambda runs only when LazyHeaders computes its values, so the selected program is
        // read at that point.
        headers.addHeader("X-CLM-Program-Id") { parametersUseCase.getLocalPreferenceOnMainThread(Program.SELECTED_PROGRAM) }
        // Any failure while fetching the token is swallowed, and the image still loads without
        // Authorization.
        try {
            tokenRepository.getTokenForImage()
                    .blockingGet()?.token
                    ?.let {
                        headers.addHeader("Authorization") { it }
                    }
        } catch (ignored: Exception) {
        }

    }
    return headers.build()
}
