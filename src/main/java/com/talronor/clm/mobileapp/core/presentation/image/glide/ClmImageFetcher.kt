package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import java.nio.ByteBuffer

/**
 * Fetches one image file on Glide's source thread. The token is the whole Authorization value;
 * without one (or when it cannot be read) the file is requested without it.
 */
class ClmImageFetcher(private val imageRepository: ImageRepositoryContract,
                      private val tokenRepository: Architecture.TokenRepository,
                      private val imageId: String) : DataFetcher<ByteBuffer> {

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        val token = try {
            tokenRepository.getTokenForImage().blockingGet()?.token
        } catch (ignored: Exception) {
            null
        }
        try {
            val bytes = imageRepository.getImage(token, imageId).blockingGet().use { it.bytes() }
            callback.onDataReady(ByteBuffer.wrap(bytes))
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {}

    /**
     * The blocking request cannot be interrupted; Glide drops its result.
     */
    override fun cancel() {}

    override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
