/*
 * Loads news images through Glide, wrapping each link in NewsDirectLink so Glide picks the loader
 * for that model type. The same resource id serves as both loading and error placeholder.
 */
package com.talronor.clm.mobileapp.news.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideApp
import com.talronor.clm.mobileapp.news.NewsContract

internal class NewsImageRenderer(val context: Context) : NewsContract.NewsImageRenderer {

    override fun renderDrawableFromCMSLink(drawable: Target<Bitmap>, directLink: String, placeholder: Int) {
        // Bitmap loads into a custom target skip the memory cache, keep only the transformed
        // result on disk, and are fit-centered to the size the target reports.
        GlideApp.with(context)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(true)
            .load(NewsDirectLink(directLink))
            .placeholder(placeholder)
            .error(placeholder)
            .apply(RequestOptions().fitCenter())
            .into(drawable)
    }

    override fun renderImageFromCMSLink(imageView: ImageView, directLink: String, placeholder: Int) {
        GlideApp.with(context)
            .load(NewsDirectLink(directLink))
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }

}
