/*
 * Lottie view that plays once per tap and, on each later tap, runs the same animation in the other
 * direction, so it toggles between its start and end frames. The init block fixes speed, the end
 * bound and no looping, registers a click handler and applies an optional tint style from XML.
 * playAnimation picks the direction from the current progress and the sign of speed.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class CLMAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    private val clmResourcesResolver: CLMResourcesResolver = context.injector().instance()

    init {
        speed = 1.0f
        setMaxProgress(1.0f)
        loop(false)

        setOnClickListener {
            playAnimation()
        }

        with(context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CLMTintableImageView,
            0, 0
        )) {
            if(hasValue(R.styleable.CLMTintableImageView_clmColorStyle)) {
                setStyle(getResourceId(R.styleable.CLMTintableImageView_clmColorStyle, 0))
            }

            recycle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            playAnimation()
            l?.onClick(this)
        }
    }

    override fun playAnimation() {
        // Multiplying by the factor keeps or flips the sign of speed, and that sign sets the
        // playback direction: at progress 1.0 with speed 1.0 the factor is -1, so speed becomes
        // -1.0 and the animation runs back to 0.
        speed *= getProperSpeedFactor().toFloat()
        // If a run is already going, only the direction changes, so the animation turns around
        // mid-way instead of restarting.
        if (!isAnimating) {
            super.playAnimation()
        }
    }

    /**
     * Returns 1 when the view sits at the frame its current direction starts from, otherwise -1.
     */
    private fun getProperSpeedFactor() = if (progress == 0.0f && !isReversed || (progress == 1.0f && isReversed)) {
        1
    } else {
        -1
    }

    private val isReversed get() = speed < 0.0f

    /**
     * colorStyle is a key that the injected resolver turns into a color, and only clickable views
     * get the ripple background.
     */
    fun setStyle(colorStyle: Int) {
        imageTintList = ColorStateList.valueOf(clmResourcesResolver.resolveColor(colorStyle))
        if (isClickable) {
            initializeRippleBackground()
        }
    }

    fun initializeRippleBackground() {
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val tyArray = context.obtainStyledAttributes(attrs)
        this.setBackgroundResource(tyArray.getResourceId(0, 0))
        tyArray.recycle()
    }

}
