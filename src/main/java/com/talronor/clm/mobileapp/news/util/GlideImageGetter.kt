/*
 * Supplies images for Html text in a TextView. Each requested URL gets a placeholder drawable that
 * is also a Glide bitmap target, and the injected renderer loads into it. The getter tags itself
 * on the TextView so the next getter for that view can cancel its loads. When a drawable arrives,
 * it is fitted to the view's measured width and the text is reassigned so the view lays out again.
 */
package com.talronor.clm.mobileapp.news.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.TextView
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideApp
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.HashSet

internal class GlideImageGetter(private val context: Context, private val textView: TextView) : Html.ImageGetter {

    companion object {
        /**
         * Null when the tag is missing or holds another type.
         */
        operator fun get(view: View): GlideImageGetter? = view.getTag(R.id.drawable_callback_tag) as? GlideImageGetter
    }

    private val mTargets: MutableSet<BitmapDrawablePlaceholder> = HashSet()
    private var imageRenderer : NewsContract.NewsImageRenderer

    init {
        // Runs before the new tag is set, so get(textView) still returns the previous getter and
        // its targets are cleared; swapping these lines would clear this still-empty instance
        // instead.
        clear()
        textView.setTag(R.id.drawable_callback_tag, this)
        this.imageRenderer = context.injector().with(context).instance()
    }

    fun clear() {
        val glideImageGetter = get(textView) ?: return
        for (it in glideImageGetter.mTargets) GlideApp.with(context).clear(it)
    }

    override fun getDrawable(url: String): Drawable {
        val placeholder = BitmapDrawablePlaceholder()
        // The placeholder starts as a 1x1 bitmap with no inner drawable, so it draws nothing until
        // a Glide callback supplies one.
        imageRenderer.renderDrawableFromCMSLink(placeholder, url)
        return placeholder
    }

    private inner class BitmapDrawablePlaceholder : BitmapDrawable(context.resources,
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), Target<Bitmap> {

        init {
            // Lets clear() on this or a later getter find and cancel the load.
            mTargets.add(this)
        }

        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        private fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight

            val widthScreen = textView.measuredWidth

            // Wider images shrink with their aspect ratio kept: 2000x1000 in a 1000-pixel view
            // becomes 1000x500, with integer division truncating. Narrower images keep their
            // intrinsic size.
            if (width > widthScreen) {
                val heightBitmap = height * widthScreen / width
                drawable.setBounds(0, 0, widthScreen, heightBitmap)
                setBounds(0, 0, widthScreen, heightBitmap)
            } else {
                drawable.setBounds(0, 0, width, height)
                setBounds(0, 0, width, height)
            }

            // Assigning the same text makes the TextView measure the spans again with their new
            // bounds.
            textView.text = textView.text
        }

        override fun getRequest(): Request? { return null }
        override fun onLoadStarted(placeholder: Drawable?) { placeholder?.let { setDrawable(it) }}
        override fun onLoadFailed(errorDrawable: Drawable?) { errorDrawable?.let { setDrawable(it) } }
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) { setDrawable(BitmapDrawable(context.resources, bitmap)) }
        override fun onLoadCleared(placeholder: Drawable?) { placeholder?.let { setDrawable(it) } }
        override fun getSize(cb: SizeReadyCallback) {
            // Posted so the size is read after the view has been laid out rather than while it may
            // still be zero.
            textView.post { cb.onSizeReady(textView.width, textView.height) }
        }

        override fun setRequest(request: Request?) {}
        override fun removeCallback(cb: SizeReadyCallback) {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onDestroy() {}
    }
}
