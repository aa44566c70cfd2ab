/*
 * Turns a GlideUrl into an InputStream for Glide's decoders through one blocking OkHttp call per
 * fetch. Glide calls loadData, then cleanup once it has read the stream or the load has failed.
 * cancel can arrive from another thread while execute blocks, so the call is kept in a volatile
 * field that cancel reads.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream

import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Fetches a [GlideUrl] with OkHttp, sending the headers the url carries. Glide calls loadData on
 * its source thread, so the call runs synchronously there.
 */
class OkHttpStreamFetcher(private val client: Call.Factory, private val url: GlideUrl) : DataFetcher<InputStream> {

    @Volatile
    private var call: Call? = null
    private var responseBody: ResponseBody? = null
    private var stream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val requestBuilder = Request.Builder().url(url.toStringUrl())
        url.headers.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
        val newCall = client.newCall(requestBuilder.build())
        call = newCall
        try {
            val response = newCall.execute()
            val body = response.body()
            // Kept before the success check, so cleanup also closes the body of a failed response.
            responseBody = body
            if (!response.isSuccessful || body == null) {
                callback.onLoadFailed(HttpException(response.message(), response.code()))
                return
            }
            // A body that ends before its announced length then fails with an IOException, instead
            // of yielding a cut-off image.
            stream = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength())
            callback.onDataReady(stream)
        } catch (e: IOException) {
            // Also reached when cancel stops the running call.
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        try {
            stream?.close()
        } catch (ignored: IOException) {
        }
        responseBody?.close()
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
