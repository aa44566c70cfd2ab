/*
 * Glide loader factory that builds a NewsDirectLinkLoader on Glide's GlideUrl-to-InputStream
 * loader, handing it the host URL used to complete relative links.
 */
package com.talronor.clm.mobileapp.news.util

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class NewsDirectLinkFactory(val hostUrl: String) :
    ModelLoaderFactory<NewsDirectLink, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<NewsDirectLink, InputStream> {
        val modelLoader = multiFactory.build(
            GlideUrl::class.java, InputStream::class.java
        )
        return NewsDirectLinkLoader(modelLoader, hostUrl)
    }

    /**
     * The factory holds no resources, so nothing is released.
     */
    override fun teardown() {
        // empty
    }
}
