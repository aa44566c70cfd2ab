/*
 * Provides a Glide model loader factory for news direct links without needing an argument.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.util.NewsDirectLink
import com.talronor.clm.mobileapp.news.util.NewsDirectLinkFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.io.InputStream

/**
 * The factory is built from the NewsDirectLink class, the InputStream class and a
 * NewsDirectLinkFactory based on NewsContract.DIRECT_LINK_BASE_URL. It is typed as
 * GlideModelLoaderFactory of Any and InputStream, the type held by GlideModelLoaderFactoryTypeRef.
 */
internal val NewsDirectLinkLoaderFactory: NoArgBindingKodein.() -> GlideModelLoaderFactory<Any, InputStream>
    get() = {
        GlideModelLoaderFactory(
                NewsDirectLink::class.java,
                InputStream::class.java,
                NewsDirectLinkFactory(NewsContract.DIRECT_LINK_BASE_URL)
        )
    }
