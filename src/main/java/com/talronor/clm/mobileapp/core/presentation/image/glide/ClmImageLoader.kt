package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import java.nio.ByteBuffer

/**
 * Loads an [Image] by its id through [ImageRepositoryContract]; images without an id are left to
 * other loaders.
 */
class ClmImageLoader(val imageRepository: ImageRepositoryContract,
                     val tokenRepository: Architecture.TokenRepository) : ModelLoader<Image, ByteBuffer> {

    override fun handles(model: Image): Boolean = !model.imageId.isNullOrEmpty()

    /**
     * The image id is the cache key, so the same file is fetched once whatever model carries it.
     */
    override fun buildLoadData(model: Image, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer>? {
        val imageId = model.imageId ?: return null
        return ModelLoader.LoadData(ObjectKey(imageId), ClmImageFetcher(imageRepository, tokenRepository, imageId))
    }
}
