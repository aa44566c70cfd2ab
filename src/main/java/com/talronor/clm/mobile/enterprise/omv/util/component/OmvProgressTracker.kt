/*
 * Draws one round-capped track across the view and a fill from the left whose length is
 * selectedProgress steps of width divided by the element count. It reads the same styleable as
 * OmvHorizontalProgressBar for its two colors and its count, and builds the same per-element color
 * list. From that list, onDraw takes the last entry for the track and the first for the fill.
 * Selection starts at 0; select raises it up to the count and decline lowers it down to 1, and
 * each of them triggers a redraw.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R

class OmvProgressTracker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint()
    private var elementsNumber: Int = 2
    /**
     * Starts at 0, so colors[0] is the unselected color and a fresh tracker shows no selected
     * fill.
     */
    private var selectedProgress = 0
    private var unselectedProgress = elementsNumber - selectedProgress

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
        // With the 20 px stroke, each round cap reaches 10 px past its endpoint. Together with the
        // 10 subtracted in onMeasure, this makes the track span from x 0 to the full measured
        // width.
        val space = 10
        val part = parentWidth / elementsNumber

        // Last element's color, which is the selected color only when every element is selected.
        paint.color = colors[elementsNumber - 1]
        paint.strokeCap = Paint.Cap.ROUND
        canvas.drawLine(
            space.toFloat(),
            height.toFloat(),
            parentWidth.toFloat(),
            height.toFloat(),
            paint
        )

        // Example: a measured width of 410 gives parentWidth 400; with 4 elements, part is 100, so
        // selectedProgress 2 fills from 10 to 200.
        val segmentExtend = selectedProgress * part.toFloat()

        // First element's color, which is the selected color whenever selectedProgress is at least
        // 1.
        paint.color = colors[0]
        canvas.drawLine(space.toFloat(), height.toFloat(), segmentExtend, height.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The 10 px taken off here is the end inset that matches the 10 px start inset in onDraw.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec) - 10
        parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Changes the element count, and with it the length of each step, without calling invalidate.
     */
    fun setProgress(progress: Int) {
        elementsNumber = progress
        prepareColors()
    }

    fun getProgress(): Int {
        return elementsNumber
    }

    fun select() {
        if (selectedProgress < elementsNumber) {
            selectedProgress += 1
            unselectedProgress = elementsNumber - selectedProgress
            prepareColors()
            invalidate()
        }
    }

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
     * Not range-checked: for example, 5 of 4 elements with part 100 ends the fill at 500, past the
     * track end at 400.
     */
    fun setSelectedProgress(selectProgress: Int) {
        this.selectedProgress = selectProgress
        prepareColors()
        invalidate()
    }
}
