/*
 * Declares the image loading operations used by the presentation layer. All of them draw into an
 * ImageView except the two bitmap loaders, and Glide requests are exposed directly through
 * getGlideRequests. Most image calls take a placeholder drawable resource. It defaults to
 * R.drawable.placeholder, except for coupon visuals, which default to R.drawable.icon.
 */
package com.talronor.clm.mobileapp.core.presentation.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideRequests
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrl
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrlCouponWithParams

import io.reactivex.Single

/**
 * Image Renderer base interface. Image Renderer should define what is possible with images.
 */
interface ImageRenderer {

    /**
     * Configuration for rendering images
     */
    enum class Config {
        WITH_AUTH_HEADERS,
        WITHOUT_AUTH_HEADERS
    }

    fun getGlideRequests(): GlideRequests

    fun renderCircular(imageView: ImageView, imageId: String?, placeholder: Int = R.drawable.placeholder)

    /**
     * The failure listener defaults to a no-op, but the ready listener and customerId have no
     * defaults, so callers that skip the defaulted parameters before them must pass these by name.
     */
    fun renderAvatar(imageView: ImageView, avatarLink: AvatarLink, onLoadFailedListener: () -> Unit? = {},
                     onResourceReadyListener: (resource: Drawable) -> Unit?, customerAvatarVersion: Int = 0, customerId: Long)
    fun render(imageView: ImageView, imageId: String?, placeholder: Int = R.drawable.placeholder, isCenterCrop: Boolean = true)
    fun renderImagesForAT(imageView: ImageView, imageId: String?, placeholder: Int = R.drawable.placeholder, isCenterCrop: Boolean = true)
    fun renderRounded(imageView: ImageView, imageId: String?, cornerRadius: Float = 15f, placeholder: Int = R.drawable.placeholder)
    fun renderVisual(imageView: ImageView, id: VisualUrl, placeholder: Int = R.drawable.placeholder)
    /**
     * Here both listeners are nullable and default to null, unlike renderAvatar and
     * renderImageCustom, where the failure listener defaults to an empty lambda.
     */
    fun renderVisualCouponWithParams(imageView: ImageView, id: VisualUrlCouponWithParams, placeholder: Int = R.drawable.icon,
                            onLoadFailedListener: (() -> Unit?)? = null, onResourceReadyListener: ((resource: Drawable) -> Unit?)? = null)
    fun renderImageCustom(imageView: ImageView, imageId: String?, onLoadFailedListener: () -> Unit? = {}, onResourceReadyListener: (resource: Drawable) -> Unit?)
    fun renderLocalImage(imageView: ImageView, path: String)
    /**
     * Returns the bitmap directly, while loadBitmapSingle below delivers one through a Single.
     */
    fun loadBitmap(imageId: String): Bitmap
    fun loadBitmapSingle(imageId: String): Single<Bitmap>
    /**
     * Both listeners are required here, and the ready listener receives no Drawable.
     */
    fun renderImageFromDirectLink(imageView: ImageView, directLink: DirectLink, onLoadFailedListener: () -> Unit, onResourceReadyListener: () -> Unit)
}
