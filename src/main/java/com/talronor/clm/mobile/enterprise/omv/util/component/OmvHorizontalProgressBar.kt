/*
 * Draws a row of equal-width horizontal segments, with the first selectedProgress of them in the
 * selected color and the rest in the unselected color. The attributes give the two colors and the
 * segment count. prepareColors turns the count and the selection into a per-segment color list
 * that onDraw walks, so it is rebuilt whenever either one changes. onMeasure records the size that
 * onDraw divides up, and select and decline step the selection by one within the range from 1 to
 * the count, then request a redraw.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R

class OmvHorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint()
    /**
     * Number of segments drawn; the progress attribute and setProgress write this value.
     */
    private var elementsNumber: Int = 2
    private var selectedProgress = 1
    private var unselectedProgress = elementsNumber - 1

    private var selectedColorResource = 0
    private var unselectedColorResource = 0
    private val colors = mutableListOf<Int>()

    private var parentWidth = 0
    private var parentHeight = 0

    init {
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val attributeArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.OmvHorizontalProgressBar,
            defStyle,
            0
        )

        // getColor returns the color value itself, so these fields hold color ints, which are 0
        // (transparent) when the attribute is missing.
        unselectedColorResource = attributeArray.getColor(
            R.styleable.OmvHorizontalProgressBar_unselectedColor,
            0
        )
        selectedColorResource = attributeArray.getColor(
            R.styleable.OmvHorizontalProgressBar_selectedColor,
            0
        )
        elementsNumber = attributeArray.getInteger(
            R.styleable.OmvHorizontalProgressBar_progress,
            2
        )

        prepareColors()

        paint.strokeWidth = 20F
        attributeArray.recycle()
    }

    /**
     * Example: 4 segments with selectedProgress 2 give [selected, selected, unselected,
     * unselected].
     */
    private fun prepareColors() {
        colors.clear()
        for (index in 1..elementsNumber) {
            if (index <= selectedProgress)
                colors.add(selectedColorResource)
            else
                colors.add(unselectedColorResource)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val height = parentHeight / 2
        // Example: width 400 with 4 segments gives part 100, space 10, startX 10 and stopX 90. The
        // segments then run 10–90, 100–190, 200–290 and 300–390, each 80 wide with a 10 px gap on
        // either side.
        val part = parentWidth / elementsNumber
        val space = part / 10
        val startX = space.toFloat()
        val stopX = space + (part - space * 2).toFloat()
        var declineX = startX
        var inclineX = stopX
        for (index in 1..elementsNumber) {
            paint.color = colors[index - 1]
            canvas.drawLine(declineX, height.toFloat(), inclineX, height.toFloat(), paint)
            // next segment starts where this one ended, shifted by the start offset
            declineX = startX + inclineX
            inclineX = stopX + declineX
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Stored before super so that the next onDraw uses the latest measured size.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Rebuilds colors for the new count, leaves the selection unchanged and does not call
     * invalidate.
     */
    fun setProgress(progress: Int) {
        elementsNumber = progress
        prepareColors()
    }

    fun getProgress(): Int {
        return elementsNumber
    }

    /**
     * Stops at the segment count, so with 4 segments a call at 4 does nothing.
     */
    fun select() {
        if (selectedProgress < elementsNumber) {
            selectedProgress += 1
            unselectedProgress = elementsNumber - selectedProgress
            prepareColors()
            invalidate()
        }
    }

    /**
     * Never goes below 1, so decline always leaves at least one segment selected.
     */
    fun decline() {
        if (selectedProgress > 1) {
            selectedProgress -= 1
            unselectedProgress = elementsNumber - selectedProgress
            prepareColors()
            invalidate()
        }
    }

    fun getSelectedProgress() = selectedProgress

    /**
     * Not range-checked: a value above the count selects every segment, and a value below 1
     * selects none.
     */
    fun setSelectedProgress(selectProgress: Int) {
        this.selectedProgress = selectProgress
        prepareColors()
        invalidate()
    }
}
