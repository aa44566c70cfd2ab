/*
 * Glide factory for Image models. Each build returns a new ClmImageLoader over the same endpoint
 * and token source.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import java.nio.ByteBuffer

/**
 * Factory for loading [Image] models.
 *
 * Injects the image endpoint and the token source to [ClmImageLoader].
 */
class ClmImageLoaderFactory(val imageRepository: ImageRepositoryContract,
                            val tokenRepository: Architecture.TokenRepository): ModelLoaderFactory<Image, ByteBuffer> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Image, ByteBuffer> {
        // multiFactory is ignored because ClmImageLoader fetches the bytes through the Retrofit
        // endpoint itself, not through another Glide loader.
        return ClmImageLoader(imageRepository, tokenRepository)
    }

    override fun teardown() {}
}
