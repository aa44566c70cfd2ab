/*
 * Draws progress as a row of blocks. A style fixes the background and progress colours and whether
 * blocks are separated. CLMProgressDrawable paints each block in one of those colours, based on
 * the drawable level that the platform ProgressBar derives from progress and max. A style can come
 * from the clmProgressBarStyle XML attribute at inflation or from setStyle later. setStyle
 * installs a ten-block drawable only for separated styles, while setMax rebuilds it with one block
 * per unit of max once a style has set colours. The drawable is an inner class, so it reads the
 * bar's current isSeparated on every draw.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

/**
 * Custom progress bar
 * */
open class CLMProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    private val resourcesResolver : CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()
    /**
     * Keeps the unresolved colour value from the last style so setMax can rebuild the drawable; 0
     * means no style has been applied yet.
     */
    private var clmBackgroundColor: Int = 0
    private var isSeparated: Boolean = false
    private var progressColor: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CLMProgressBar, 0, 0)

        if (typedArray.hasValue(R.styleable.CLMProgressBar_clmProgressBarStyle)) {
            val style = typedArray.getResourceId(R.styleable.CLMProgressBar_clmProgressBarStyle, R.string.styles_progressbar_primary)
            setStyle(styleContainer.fromKey(style))
        }

        typedArray.recycle()
    }

    fun setStyle(styleKey: Int) {
        setStyle(styleContainer.fromKey(styleKey))
    }

    fun setStyle(style: Style) {
        clmBackgroundColor = style.backgroundColor
        progressColor = style.progressColor
        isSeparated = style.isSeparated
        if (style.isSeparated)
            progressDrawable = CLMProgressDrawable(resourcesResolver.resolveColor(style.backgroundColor), resourcesResolver.resolveColor(style.progressColor))
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Re-runs the view's size handling with the current width and height after each progress
        // change.
        onSizeChanged(width, height, 0, 0)
    }

    override fun setMax(max: Int) {
        super.setMax(max)
        // the drawable is rebuilt with one block per unit only once a style has set the colours
        if (clmBackgroundColor != 0)
            progressDrawable = CLMProgressDrawable(resourcesResolver.resolveColor(clmBackgroundColor), resourcesResolver.resolveColor(progressColor), max)
    }

    inner class CLMProgressDrawable(
        val backgroundColor: Int,
        val progressColor: Int,
        val numberOfBlocks: Int = 10
    ) : Drawable() {

        private val NUM: Int = numberOfBlocks

        override fun setAlpha(alpha: Int) {

        }

        override fun setColorFilter(colorFilter: ColorFilter?) {

        }

        private var paint: Paint = Paint()

        override fun onLevelChange(level: Int): Boolean {
            invalidateSelf()
            return true
        }

        override fun draw(canvas: Canvas) {
            val width = bounds.width()
            var start: Float
            var stop: Float
            var paintingColor: Int

            // Example: with NUM = 10 and width 200, separated block i spans 20*i to 20*i + 18,
            // leaving a 2px gap. Unseparated blocks touch. The loop runs NUM times.
            for (i in 0 until NUM) {
                // Integer division happens before toFloat, so starts are whole pixels: width 205,
                // NUM 10 and i 1 give 20.
                start = (width * i / NUM).toFloat()
                stop = start + if (isSeparated) (0.9f * width) / NUM else (1f * width) / NUM
                // A block takes the progress colour only once the level, on the 0 to 10000 scale,
                // reaches its end. With NUM 10 and level 3500, blocks 0 to 2 end at 1000, 2000 and
                // 3000 and are filled, while block 3 ends at 4000 and stays background.
                paintingColor = if ((i + 1) * 10000 / NUM > level) backgroundColor else progressColor

                paint.color = paintingColor
                if (isSeparated)
                    canvas.drawRoundRect(
                        start,
                        bounds.top.toFloat(),
                        stop,
                        bounds.bottom.toFloat(),
                        6F, 6F, paint
                    )
                else
                    canvas.drawRect(start, bounds.top.toFloat(), stop, bounds.bottom.toFloat(), paint)
            }
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }

    /**
     * Colours are passed through resolveColor before use; isSeparated defaults to false, which
     * draws touching square blocks.
     */
    class Style(key: Int, val backgroundColor: Int, val progressColor: Int, val isSeparated: Boolean = false) : CLMBaseStyle(key)
}
