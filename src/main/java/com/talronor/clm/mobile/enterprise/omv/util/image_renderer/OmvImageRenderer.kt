/*
 * Implements ImageRenderer on top of Glide, turning image ids, link wrappers and placeholder
 * resource ids into loads that fill an ImageView, return a Bitmap or emit through an Rx Single.
 * Most render methods follow the same path. They start a request with GlideApp.with(fragment) and
 * add placeholder, caching, transform or signature options. They then attach a RequestListener
 * that forwards the outcome to caller callbacks or logs failures, and finish with into(imageView).
 * Before loading, render and renderRounded pass string ids through ReturnImageId, and
 * renderImagesForAT uses returnImageIdForAT. Both wrap ids in GuestLink depending on userUseCase
 * login state, and the AT path also depends on the build flavor. Every listener returns false, so
 * Glide still applies the result or error drawable to the target itself.
 */
package com.talronor.clm.mobile.enterprise.omv.util.image_renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideApp
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideRequests
import com.talronor.clm.mobileapp.core.presentation.image.glide.GuestLink
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrl
import com.talronor.clm.mobileapp.core.presentation.image.glide.VisualUrlCouponWithParams
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Single

/**
 * fragment is the Context every Glide request and drawable lookup is bound to. omvBuildConfig
 * gates failure logging through its debug flag, and userUseCase decides between guest and
 * logged-in ids.
 */
class OmvImageRenderer(
    val fragment: Context,
    val omvBuildConfig: OmvBuildConfig,
    val userUseCase: UserContract.UserUseCase
): ImageRenderer {

    override fun renderImageCustom(
        imageView: ImageView,
        imageId: String?,
        onLoadFailedListener: (() -> Unit?),
        onResourceReadyListener: ((Drawable) -> Unit?)
    ) {
        TODO("Not yet implemented")
    }

    override fun renderVisual(imageView: ImageView, id: VisualUrl, placeholder: Int) {
        // The placeholder resource is resolved to a Drawable here, before the request starts, and
        // no listener or error drawable is attached.
        GlideApp.with(fragment)
            .load(id)
            .placeholder(ContextCompat.getDrawable(fragment, placeholder))
            .into(imageView)
    }

    override fun renderVisualCouponWithParams(
        imageView: ImageView,
        id: VisualUrlCouponWithParams,
        placeholder: Int,
        onLoadFailedListener: (() -> Unit?)?,
        onResourceReadyListener: ((Drawable) -> Unit?)?
    ) {
        // Disk caching is turned off for these coupon visuals while the memory cache stays on.
        // Repeated views can reuse the decoded image from memory, but nothing is kept on disk
        // between loads.
        GlideApp.with(fragment)
            .load(id)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Both callbacks are optional: a null listener is skipped by the safe call and
                    // the load still proceeds normally.
                    onLoadFailedListener?.invoke()
                    // Returning false lets Glide continue its usual failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    onResourceReadyListener?.invoke(resource)
                    return false
                }
            })
            .into(imageView)
    }

    override fun renderImageFromDirectLink(
        imageView: ImageView,
        directLink: DirectLink,
        onLoadFailedListener: () -> Unit,
        onResourceReadyListener: () -> Unit
    ) {
        // The callbacks here are required and take no arguments, so callers learn only whether the
        // load succeeded or failed, not what was loaded.
        GlideApp.with(fragment)
            .load(directLink)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoadFailedListener()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    onResourceReadyListener()
                    return false
                }
            })
            .into(imageView)
    }

    override fun getGlideRequests(): GlideRequests {
        TODO("Not yet implemented")
    }

    override fun render(
        imageView: ImageView,
        imageId: String?,
        placeholder: Int,
        isCenterCrop: Boolean
    ) {
        // The id is mapped before the null check. For a logged-out user a null id still yields a
        // GuestLink, which the else branch then ignores.
        val imId = ReturnImageId(imageId)

        // A null id skips the remote request and shows the placeholder resource itself as the
        // image.
        if (imageId != null) {
            GlideApp.with(fragment)
                .load(imId)
                .placeholder(placeholder)
                .error(placeholder)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        errorException: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Failures are logged only outside debug builds, and the message falls
                        // back to localizedMessage when message is null.
                        if (errorException != null && !omvBuildConfig.debug)
                            ClmLogger.log(errorException.message ?: errorException.localizedMessage)

                        return false
                    }

                    // Nothing is done on success; false lets Glide put the drawable into the view.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })




                .into(imageView)
        } else {
            GlideApp.with(fragment)
                .load(placeholder)
                .into(imageView)
        }

    }

    override fun renderImagesForAT(
        imageView: ImageView,
        imageId: String?,
        placeholder: Int,
        isCenterCrop: Boolean
    ) {

        // Example: logged in with flavor "omvAt", id "42" becomes GuestLink("42"); logged in with
        // any other flavor, the plain "42" is loaded.
        val imId = returnImageIdForAT(imageId)

        if (imageId != null) {
            GlideApp.with(fragment)
                .load(imId)
                .placeholder(placeholder)
                .error(placeholder)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        errorException: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Same debug-build gating of failure logs as in render.
                        if (errorException != null && !omvBuildConfig.debug)
                            ClmLogger.log(errorException.message ?: errorException.localizedMessage)

                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })




                .into(imageView)
        } else {
            GlideApp.with(fragment)
                .load(placeholder)
                .into(imageView)
        }
    }

    /**
     * A logged-out user gets the id wrapped in GuestLink, giving Glide a GuestLink model instead
     * of a plain string. A logged-in user gets the raw string back unchanged. For example, "42"
     * becomes GuestLink("42") for a guest.
     */
    private fun ReturnImageId(imageId: String?): Any? {
    if (!userUseCase.isLoggedIn())
        return GuestLink(imageId ?: "")

        return imageId
    }

    private fun returnImageIdForAT(imageId: String?): Any? {
        var image: Any?

        image = imageId
        // The flavor comes from an OmvBuildConfig resolved through the Kodein injector for the
        // context, looked up again on every call.
        val flavor = injector(fragment).instance<OmvBuildConfig>().flavor

        // The login check runs first, so a guest gets a GuestLink whatever the flavor is.
        if (!userUseCase.isLoggedIn())
            return GuestLink(imageId ?: "")

        if (flavor == "omvAt")
            image = GuestLink(imageId ?: "")

        return image
    }

    private fun renderImg(imageId: String?, placeholder: Int, imageView: ImageView, shouldLoadAgain: Boolean) {
        if (imageId != null)
            GlideApp.with(fragment)
                .load(imageId)
                .placeholder(placeholder)
                .error(placeholder)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        errorException: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (errorException != null)
                            ClmLogger.log(errorException.message ?: errorException.localizedMessage)

                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(imageView)
    else
        GlideApp.with(fragment)
                .load(placeholder)
                .into(imageView)
    }

    /**
     * The id is loaded as given, without the guest wrapping used by render. It is decoded as a
     * bitmap so circleCrop can apply, and the placeholder shows both while loading and on error.
     */
    override fun renderCircular(imageView: ImageView, imageId: String?, placeholder: Int) {
        GlideApp.with(fragment)
            .asBitmap()
            .load(imageId)
            .placeholder(placeholder)
            .error(placeholder)
            .circleCrop()
            .into(imageView)
    }

    override fun renderRounded(imageView: ImageView, imageId: String?, cornerRadius: Float, placeholder: Int) {
        // The mapped id is loaded even when null, since this method has no null branch.
        val imId = ReturnImageId(imageId)

        GlideApp.with(fragment)
            .asBitmap()
            .load(imId)
            .placeholder(placeholder)
            .error(placeholder)
            .into(object : BitmapImageViewTarget(imageView) {
                // Overriding setResource replaces the target's default bitmap assignment. Each
                // decoded bitmap is wrapped in a RoundedBitmapDrawable with the requested radius
                // before it reaches the view.
                override fun setResource(resource: Bitmap?) {
                    RoundedBitmapDrawableFactory.create(fragment.resources, resource).apply {
                        this.cornerRadius = cornerRadius
                        imageView.setImageDrawable(this)
                    }
                }
            })
    }

    override fun renderLocalImage(imageView: ImageView, path: String) {
        TODO("Not yet implemented")
    }

    override fun loadBitmap(imageId: String): Bitmap {
        // submit().get() blocks the calling thread until Glide delivers the bitmap at its original
        // size, and a failed load surfaces as an exception. Callers therefore have to run this off
        // the main thread.
        return GlideApp
            .with(fragment)
            .asBitmap()
            .load(imageId)
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()
    }

    override fun loadBitmapSingle(imageId: String): Single<Bitmap> {
        // fromCallable defers the blocking load until subscription and turns any exception from
        // get() into an onError signal. The load runs on whatever scheduler the subscriber
        // supplies.
        return Single.fromCallable {
            loadBitmap(imageId)
        }
    }

    override fun renderAvatar(imageView: ImageView, avatarLink: AvatarLink, onLoadFailedListener: (() -> Unit?), onResourceReadyListener: ((Drawable) -> Unit?), customerAvatarVersion: Int, customerId: Long) {
        // The cache key pairs the version with customerId. Pair equality compares both values, so
        // two customers with the same avatar version never share a cached entry.
        GlideApp
            .with(fragment)
            .load(avatarLink)
            .circleCrop()

            //The signature changes with customerAvatarVersion, so a new avatar version bypasses the cached image
            .signature(ObjectKey( Pair(customerAvatarVersion, customerId)))

            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The caller's callback runs before the log line, and returning false still
                    // lets Glide handle the failure on the target.
                    onLoadFailedListener.invoke()
                    ClmLogger.log("FAILED AVATAR $e")
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    onResourceReadyListener.invoke(resource)
                    return false
                }
            })
            .into(imageView)
    }

}
