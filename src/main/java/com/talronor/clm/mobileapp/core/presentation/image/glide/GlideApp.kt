package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

/**
 * Written as Glide's annotation processor generates it from the app's GlideModule (only the
 * members the app calls): the entry point that hands out [GlideRequests].
 */
object GlideApp {

    /**
     * The directory Glide caches fetched images in, or null when there is none.
     */
    @JvmStatic
    fun getPhotoCacheDir(context: Context): File? = Glide.getPhotoCacheDir(context)

    /**
     * The request manager tied to the given context's lifecycle.
     */
    @JvmStatic
    fun with(context: Context): GlideRequests = Glide.with(context) as GlideRequests
}
