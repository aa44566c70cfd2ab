/*
 * Draws a two-thumb range selector and turns touches into values. valueToX and xToValue map
 * 0..maxValue linearly onto the bar. The bar is inset by one thumb radius at each end, so a thumb
 * at either end is drawn whole. Only apply() and moveDraggedThumb write the selected values, and
 * both keep minValue <= selectedMinValue <= selectedMaxValue <= maxValue. ACTION_DOWN picks the
 * thumb that the rest of the gesture moves.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StringRes
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

/**
 * A bar with two thumbs that select a range between minValue and maxValue. The set* calls only
 * store values; apply() moves the thumbs to them and tells the listener, as does every drag of a
 * thumb. The listener gets the selected values rounded to whole numbers.
 */
class CLMRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    /**
     * Turns a style key, from the layout attribute or from setStyle(Int), into a Style.
     */
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    /**
     * Pixel sizes; the thumb radius also sets the wanted height and insets both bar ends.
     */
    private val thumbRadius = CLMResourcesResolver.convertDpToPx(10, context).toFloat()
    private val barHeight = CLMResourcesResolver.convertDpToPx(4, context).toFloat()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DEFAULT_BAR_COLOR }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DEFAULT_HIGHLIGHT_COLOR }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DEFAULT_HIGHLIGHT_COLOR }

    private var listener: OnRangeSeekbarChangeListener? = null

    /**
     * Fixed at 0, so the range is always 0..maxValue.
     */
    private val minValue: Float = 0f
    var maxValue: Float = 100f
        private set
    /**
     * Values from the set* calls wait here for apply(); until then the range is 0..100 with the
     * thumbs at both ends.
     */
    private var pendingMaxValue: Float = maxValue
    private var pendingMinStart: Float = minValue
    private var pendingMaxStart: Float = maxValue

    private var selectedMinValue: Float = minValue
    private var selectedMaxValue: Float = maxValue

    /**
     * NONE outside a gesture, so moveDraggedThumb ignores movement then.
     */
    private var draggedThumb = Thumb.NONE

    private enum class Thumb { NONE, MIN, MAX }

    init {
        if (!isInEditMode) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.CLMRangeSeekbar, 0, 0).apply {
                if (hasValue(R.styleable.CLMRangeSeekbar_clmRangeSeekbarStyle)) {
                    // Only colours come from the layout; the values still need the set* calls and
                    // apply().
                    setStyle(styleContainer.fromKey(getResourceId(R.styleable.CLMRangeSeekbar_clmRangeSeekbarStyle, 0)))
                }
                recycle()
            }
        }
    }

    fun setMinStartValue(value: Number): CLMRangeSeekbar = apply { pendingMinStart = value.toFloat() }

    fun setMaxStartValue(value: Number): CLMRangeSeekbar = apply { pendingMaxStart = value.toFloat() }

    fun setStartValue(minStart: Float, maxStart: Float): CLMRangeSeekbar =
        setMinStartValue(minStart).setMaxStartValue(maxStart)

    fun setMaxValue(value: Number): CLMRangeSeekbar = apply { pendingMaxValue = value.toFloat() }

    fun setMaxValue_2(value: Float): CLMRangeSeekbar = setMaxValue(value)

    /**
     * Takes the stored maximum and start values, keeping minValue <= start values <= maxValue and
     * the lower thumb at or before the upper one, redraws and tells the listener.
     */
    fun apply() {
        // maxOf keeps maxValue at or above minValue, which coerceIn needs, since it throws when
        // its lower bound is above its upper one. Example: pending maximum 50 with starts 60 and
        // 20 gives maxValue 50, selectedMinValue 50 and selectedMaxValue 50, so both thumbs sit at
        // the end.
        maxValue = maxOf(pendingMaxValue, minValue)
        selectedMinValue = pendingMinStart.coerceIn(minValue, maxValue)
        selectedMaxValue = pendingMaxStart.coerceIn(selectedMinValue, maxValue)
        invalidate()
        // The listener hears from apply() even when nothing changed.
        notifyListener()
    }

    fun setOnRangeSeekbarChangeListener(onRangeSeekbarChangeListener: OnRangeSeekbarChangeListener) {
        listener = onRangeSeekbarChangeListener
    }

    fun removeRangeSeekbarChangeListener() {
        listener = null
    }

    fun setStyle(@StringRes styleKey: Int) {
        setStyle(styleContainer.fromKey(styleKey))
    }

    fun setStyle(style: Style) {
        barPaint.color = resourcesResolver.resolveColor(style.barColor)
        highlightPaint.color = resourcesResolver.resolveColor(style.barHighlightColor)
        thumbPaint.color = resourcesResolver.resolveColor(style.thumbColor)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fits one thumb plus the vertical padding; resolveSize keeps this height unless the
        // parent's spec is exact or smaller.
        val desiredHeight = (2 * thumbRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Middle of the content area, so the bar, the highlight and the thumbs share one centre
        // line.
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val minX = valueToX(selectedMinValue)
        val maxX = valueToX(selectedMaxValue)
        // Drawn in order: the full bar, then the highlight between the thumbs over it, then the
        // thumbs on top.
        canvas.drawRect(barStart(), centerY - barHeight / 2, barEnd(), centerY + barHeight / 2, barPaint)
        canvas.drawRect(minX, centerY - barHeight / 2, maxX, centerY + barHeight / 2, highlightPaint)
        canvas.drawCircle(minX, centerY, thumbRadius, thumbPaint)
        canvas.drawCircle(maxX, centerY, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The thumb nearer to the touch is dragged; on a tie the upper thumb, unless both
                // sit at the maximum, so that they can always be pulled apart.
                val toMin = Math.abs(event.x - valueToX(selectedMinValue))
                val toMax = Math.abs(event.x - valueToX(selectedMaxValue))
                // Example: with both thumbs at maxValue 100 the distances are equal, so the lower
                // thumb is taken and can be pulled left. With both at 0, the upper thumb is taken
                // and can move right.
                draggedThumb = if (toMin < toMax || (toMin == toMax && selectedMaxValue >= maxValue)) Thumb.MIN else Thumb.MAX
                // Keeps a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                moveDraggedThumb(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveDraggedThumb(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The position where the finger lifts, or where the gesture is cancelled, is
                // applied too before the drag ends.
                moveDraggedThumb(event.x)
                draggedThumb = Thumb.NONE
                parent?.requestDisallowInterceptTouchEvent(false)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
            else -> return false
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveDraggedThumb(x: Float) {
        val value = xToValue(x)
        when (draggedThumb) {
            // Each thumb is clamped by the other, so the two may meet but never cross.
            Thumb.MIN -> selectedMinValue = value.coerceIn(minValue, selectedMaxValue)
            Thumb.MAX -> selectedMaxValue = value.coerceIn(selectedMinValue, maxValue)
            Thumb.NONE -> return
        }
        invalidate()
        notifyListener()
    }

    private fun notifyListener() {
        // Example: 49.5 rounds to 50 and 49.4 rounds to 49.
        listener?.valueChanged(Math.round(selectedMinValue).toLong(), Math.round(selectedMaxValue).toLong())
    }

    private fun barStart(): Float = paddingLeft + thumbRadius

    private fun barEnd(): Float = width - paddingRight - thumbRadius

    private fun valueToX(value: Float): Float {
        val range = maxValue - minValue
        // With maxValue 0 the range is empty, and every value maps to the bar start.
        val fraction = if (range > 0f) (value - minValue) / range else 0f
        return barStart() + fraction * (barEnd() - barStart())
    }

    private fun xToValue(x: Float): Float {
        val length = barEnd() - barStart()
        // Example: with a bar from 20 to 220 px and maxValue 100, x 120 gives fraction 0.5 and
        // value 50. Touches past either end clamp to 0 or maxValue. Before layout the bar has no
        // length, so every x gives minValue.
        val fraction = if (length > 0f) ((x - barStart()) / length).coerceIn(0f, 1f) else 0f
        return minValue + fraction * (maxValue - minValue)
    }

    /**
     * Colour fields are keys for CLMResourcesResolver.
     */
    class Style(
        key: Int,
        @StringRes val barColor: Int,
        @StringRes val barHighlightColor: Int,
        @StringRes val thumbColor: Int
    ) : CLMBaseStyle(key)

    companion object {
        private const val DEFAULT_BAR_COLOR = 0xFFBDBDBD.toInt()
        private const val DEFAULT_HIGHLIGHT_COLOR = 0xFF00897B.toInt()
    }
}
