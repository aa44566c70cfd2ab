/*
 * A profile avatar that holds an image view and an initials label and switches which of the two is
 * visible. At inflation it reads an optional color style, label style and placeholder drawable
 * from XML attributes. The defaults are the accent color and the header1-on-accent label style. A
 * color style key becomes a color through the injected resources resolver and is applied as the
 * label's background tint. The show and hide methods only set the two children to VISIBLE or GONE.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class CLMProfileImageView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : FrameLayout(context, attrs, defStyleAttr){

    /**
     * Declared before the init block, so it is resolved before init calls setBackgroundColorStyle.
     */
    private val resourcesResolver : CLMResourcesResolver = context.injector().kodein.instance()

    var profileImage: ImageView

    init {
        inflate(context, R.layout.view_profile_image, this)
        profileImage = findViewById(R.id.profileImageImageView)

        // With no attrs, each lookup below falls back to its default, and recycle releases the
        // typed array once reading is done.
        val styles = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMProfileImageView, 0, 0)
        setBackgroundColorStyle(styles.getResourceId(R.styleable.CLMProfileImageView_clmColorStyle, R.string.styles_color_accent))
        setInitialsLabelStyle(styles.getResourceId(R.styleable.CLMProfileImageView_clmLabelStyle, R.string.styles_label_header1_onAccent))

        if (styles.hasValue(R.styleable.CLMProfileImageView_placeholder)) {
            val placeholder = styles.getDrawable(R.styleable.CLMProfileImageView_placeholder)
            // The placeholder becomes the view's background rather than its image, so a drawable
            // set later on profileImage draws over it.
            findViewById<CLMTintableImageView>(R.id.profileImageImageView).background = placeholder
        }
        styles.recycle()
    }

    /**
     * The key is a resource id that the resolver turns into a color, applied as a single-color
     * tint list.
     */
    fun setBackgroundColorStyle(colorStyleKey: Int) {
        val color = resourcesResolver.resolveColor(colorStyleKey)
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setInitialsLabelStyle(labelStyleKey: Int) {
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).setStyle(labelStyleKey)
    }

    /**
     * Returns the same ImageView instance as profileImage.
     */
    val imageView
        get() = profileImage

    fun setInitials(initials : String) {
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.GONE
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.VISIBLE
        // Surrounding whitespace is dropped, so " AB " shows as "AB".
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).text = initials.trim()
    }

    fun hideInitialsView() {
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.VISIBLE
    }

    fun showInitialsView() {
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.VISIBLE
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.GONE
    }

    /**
     * Both children are visible at once, drawn in layout order.
     */
    fun showImageAndInitialView() {
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.VISIBLE
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.VISIBLE
    }

    /**
     * Only the image view stays visible, together with any XML placeholder background.
     */
    fun showPlaceholderView() {
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.VISIBLE
    }

    fun hidePlaceholderView() {
        findViewById<CLMLabel>(R.id.profileImageInitialsLabel).visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.profileImageImageView).visibility = View.VISIBLE
    }
}
