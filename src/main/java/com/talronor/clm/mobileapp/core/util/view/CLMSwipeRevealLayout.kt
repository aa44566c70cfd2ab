/*
 * A ViewDragHelper intercepts and processes the touches. Its callback lets only the main child
 * move, clamps it horizontally and records its offset in mainOffset. On release, open or close
 * sets isOpened and moves the main view, either by a settle animation driven from computeScroll or
 * by a new layout. onLayout pins the hidden views to the end edge and shifts the main view by
 * mainOffset, so a drag, an animation and a layout all agree on one offset. Dragging needs at
 * least two children.
 */
package com.talronor.clm.mobileapp.core.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A list item whose content (child 1) can be swiped to the start to reveal the views behind it
 * (child 0, laid out at the end edge, e.g. the item's buttons). A swipe past half of the hidden
 * width, or a fling, opens the item; anything less closes it again.
 */
class CLMSwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Told when the item opens, so that a list can close its other open items.
     */
    interface InteractionListener {
        fun onOpened(view: View, animation: Boolean)
    }

    private var interactionListener: InteractionListener? = null
    /**
     * mainOffset is the main view's left edge relative to paddingLeft, kept between -revealWidth
     * (open) and 0 (closed).
     */
    private var mainOffset = 0
    private var isOpened = false
    /**
     * 300 dp/s converted to px/s; at density 2.625 this gives 787.5.
     */
    private val minFlingVelocity = 300 * resources.displayMetrics.density

    /**
     * With fewer than two children both views are null and revealWidth is 0, so nothing can be
     * captured or moved.
     */
    private val secondaryView: View? get() = if (childCount > 1) getChildAt(0) else null
    private val mainView: View? get() = if (childCount > 1) getChildAt(1) else null
    private val revealWidth: Int get() = secondaryView?.width ?: 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child == mainView

        override fun getViewHorizontalDragRange(child: View): Int = revealWidth

        // With paddingLeft 0 and a 120 px hidden width, left is held in -120..0.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(paddingLeft - revealWidth, paddingLeft)

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        // This also runs on every settle step, so mainOffset follows the animation and a layout in
        // between does not make the view jump.
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            mainOffset = left - paddingLeft
        }

        override fun onViewDragStateChanged(state: Int) {
            // This keeps a scrolling parent from taking over the gesture once the horizontal drag
            // has begun.
            if (state == ViewDragHelper.STATE_DRAGGING) parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Example with reveal 120 and a minimum of 787.5: xvel -900 opens. xvel -500 with
            // offset -70 opens, because -70 < -60. xvel +900 always closes.
            val open = xvel < -minFlingVelocity || (xvel <= minFlingVelocity && mainOffset < -revealWidth / 2)
            if (open) open(true) else close(true)
        }
    })

    fun setInteractionListener(listener: InteractionListener?) {
        interactionListener = listener
    }

    fun open(animation: Boolean) {
        isOpened = true
        moveMainView(-revealWidth, animation)
        // The listener is told on every open, animated or not, but close tells it nothing.
        interactionListener?.onOpened(this, animation)
    }

    fun close(animation: Boolean) {
        isOpened = false
        moveMainView(0, animation)
    }

    private fun moveMainView(offset: Int, animation: Boolean) {
        val main = mainView ?: return
        if (animation) {
            // This only starts the settle; computeScroll keeps it going frame by frame.
            if (dragHelper.smoothSlideViewTo(main, paddingLeft + offset, main.top)) ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // Any running settle is stopped first so it cannot overwrite the offset set here.
            dragHelper.abort()
            mainOffset = offset
            requestLayout()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val secondary = secondaryView ?: return
        val main = mainView ?: return
        val end = right - left - paddingRight
        secondary.layout(end - secondary.measuredWidth, secondary.top, end, secondary.top + secondary.measuredHeight)
        // An open item stays open across layouts, also when its hidden views change width.
        if (isOpened && dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) mainOffset = -secondary.measuredWidth
        // The main view is moved by the difference from where super.onLayout placed it, so its
        // final left is paddingLeft + mainOffset.
        main.offsetLeftAndRight(paddingLeft + mainOffset - main.left)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // This returns true so the view keeps getting the rest of the gesture that ViewDragHelper
        // needs to drag.
        return true
    }
}
