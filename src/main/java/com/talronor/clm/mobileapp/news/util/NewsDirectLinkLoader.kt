package com.talronor.clm.mobileapp.news.util

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

class NewsDirectLinkLoader(urlLoader: ModelLoader<GlideUrl, InputStream>, val hostUrl: String) :
    BaseGlideUrlLoader<NewsDirectLink>(urlLoader) {

    override fun getUrl(model: NewsDirectLink, width: Int, height: Int, options: Options?): String {
        return prepareUrl(model.link)
    }

    /**
     * Every link is accepted; prepareUrl decides absolute versus relative.
     */
    override fun handles(model: NewsDirectLink): Boolean = true

    /**
     * No extra request headers.
     */
    override fun getHeaders(model: NewsDirectLink?, width: Int, height: Int, options: Options?): Headers {
        return LazyHeaders.Builder()
            .build()
    }

    /**
     * Absolute links pass through; a link starting with "www" gets hostUrl's scheme; anything else
     * is appended to hostUrl with no slash added, so "/img/a.png" becomes hostUrl + "/img/a.png".
     */
    private fun prepareUrl(url: String): String {
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else if (url.startsWith("www")) {
            hostUrl.substringBefore("://", "https") + "://" + url
        } else {
            hostUrl + url
        }
    }
}
