package com.talronor.clm.mobileapp.core.presentation.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.Single
import java.io.File

/**
 * Core's [ImageRenderer]: String ids, [AvatarLink]s, [DirectLink]s and [VisualUrl]s go to the model
 * loaders registered by [GlideModule]. A null image id fails at once, so the error drawable (the
 * placeholder, where one is given) is shown. Every listener returns false, so Glide still shows the
 * image or the error drawable after the caller is notified.
 */
class ClmImageRenderer(val context: Context) : ImageRenderer {

    override fun getGlideRequests(): GlideRequests = GlideApp.with(context)

    override fun renderCircular(imageView: ImageView, imageId: String?, placeholder: Int) {
        GlideApp.with(context)
            .asBitmap()
            .load(imageId)
            .placeholder(placeholder)
            .error(placeholder)
            .circleCrop()
            .into(imageView)
    }

    /**
     * The signature changes with the avatar version, so a new avatar bypasses the cached one.
     */
    override fun renderAvatar(imageView: ImageView, avatarLink: AvatarLink, onLoadFailedListener: () -> Unit?,
                              onResourceReadyListener: (resource: Drawable) -> Unit?, customerAvatarVersion: Int, customerId: Long) {
        GlideApp.with(context)
            .load(avatarLink)
            .circleCrop()
            .signature(ObjectKey(Pair(customerAvatarVersion, customerId)))
            .listener(listener({ onLoadFailedListener() }, { onResourceReadyListener(it) }))
            .into(imageView)
    }

    override fun render(imageView: ImageView, imageId: String?, placeholder: Int, isCenterCrop: Boolean) {
        val request = GlideApp.with(context)
            .load(imageId)
            .placeholder(placeholder)
            .error(placeholder)
        (if (isCenterCrop) request.centerCrop() else request).into(imageView)
    }

    /**
     * Core has no flavor-specific image source, so this renders like [render].
     */
    override fun renderImagesForAT(imageView: ImageView, imageId: String?, placeholder: Int, isCenterCrop: Boolean) {
        render(imageView, imageId, placeholder, isCenterCrop)
    }

    /**
     * Only the loaded bitmap is rounded; the placeholder and error drawables are shown as they are.
     */
    override fun renderRounded(imageView: ImageView, imageId: String?, cornerRadius: Float, placeholder: Int) {
        GlideApp.with(context)
            .asBitmap()
            .load(imageId)
            .placeholder(placeholder)
            .error(placeholder)
            .into(object : BitmapImageViewTarget(imageView) {
                override fun setResource(resource: Bitmap?) {
                    resource ?: return
                    RoundedBitmapDrawableFactory.create(context.resources, resource).apply {
                        this.cornerRadius = cornerRadius
                        imageView.setImageDrawable(this)
                    }
                }
            })
    }

    override fun renderVisual(imageView: ImageView, id: VisualUrl, placeholder: Int) {
        GlideApp.with(context)
            .load(id)
            .placeholder(placeholder)
            .into(imageView)
    }

    /**
     * Coupon visuals are not cached on disk, so each new request fetches them again unless they are
     * still in the memory cache.
     */
    override fun renderVisualCouponWithParams(imageView: ImageView, id: VisualUrlCouponWithParams, placeholder: Int,
                                              onLoadFailedListener: (() -> Unit?)?, onResourceReadyListener: ((resource: Drawable) -> Unit?)?) {
        GlideApp.with(context)
            .load(id)
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(listener({ onLoadFailedListener?.invoke() }, { onResourceReadyListener?.invoke(it) }))
            .into(imageView)
    }

    override fun renderImageCustom(imageView: ImageView, imageId: String?, onLoadFailedListener: () -> Unit?,
                                   onResourceReadyListener: (resource: Drawable) -> Unit?) {
        GlideApp.with(context)
            .load(imageId)
            .listener(listener({ onLoadFailedListener() }, { onResourceReadyListener(it) }))
            .into(imageView)
    }

    override fun renderLocalImage(imageView: ImageView, path: String) {
        GlideApp.with(context)
            .load(File(path))
            .into(imageView)
    }

    /**
     * Blocks until the image is decoded at its full size, so it must not run on the main thread; a
     * failed load throws.
     */
    override fun loadBitmap(imageId: String): Bitmap {
        return GlideApp.with(context)
            .asBitmap()
            .load(imageId)
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
    }

    /**
     * The load runs on the subscribing thread, when subscribed.
     */
    override fun loadBitmapSingle(imageId: String): Single<Bitmap> {
        return Single.fromCallable { loadBitmap(imageId) }
    }

    override fun renderImageFromDirectLink(imageView: ImageView, directLink: DirectLink, onLoadFailedListener: () -> Unit,
                                           onResourceReadyListener: () -> Unit) {
        GlideApp.with(context)
            .load(directLink)
            .listener(listener({ onLoadFailedListener() }, { onResourceReadyListener() }))
            .into(imageView)
    }

    private fun listener(onLoadFailed: () -> Unit, onResourceReady: (Drawable) -> Unit) = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            ClmLogger.log("Image load failed for $model: $e")
            onLoadFailed()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
                                     isFirstResource: Boolean): Boolean {
            onResourceReady(resource)
            return false
        }
    }
}
