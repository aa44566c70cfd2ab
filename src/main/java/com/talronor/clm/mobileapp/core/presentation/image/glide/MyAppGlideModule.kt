/*
 * Configures the app-wide Glide instance. The @GlideModule annotation lets Glide's annotation
 * processor find this module, and registerComponents adds a loader that turns Image models into
 * ByteBuffers.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import java.nio.ByteBuffer

@GlideModule
class MyAppGlideModule: AppGlideModule(){
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // append places this loader after any loaders already registered for Image to ByteBuffer.
        // Both of its dependencies are pulled from the Kodein injector reached through the
        // context.
        registry.append(
            Image::class.java,
            ByteBuffer::class.java,
            ClmImageLoaderFactory(injector(context).kodein.instance<ImageRepositoryContract>(), injector(context).kodein.instance<Architecture.TokenRepository>())
        )
    }
}
