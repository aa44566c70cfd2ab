/*
 * Moves and resizes a child view as the AppBarLayout it depends on scrolls. The child goes from
 * the expanded size and position of a start placeholder to the small size at the end placeholders'
 * coordinates. The placeholder views must be set before the first dependency change. Their screen
 * positions are read once, then the references are dropped.
 */
package com.talronor.clm.mobileapp.location.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talronor.clm.mobileapp.location.R
import com.google.android.material.appbar.AppBarLayout

class LocationImageBehavior(context: Context? = null, attrs: AttributeSet? = null) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * These values are filled by initValues on the first dependency change. Until then they stay
     * at zero.
     */
    var profileImageSize: Float = 0.toFloat()
    var profileImageSizeSmall: Float = 0.toFloat()
    var startX: Float = 0.toFloat()
    var startY: Float = 0.toFloat()
    var endX: Float = 0.toFloat()
    var endY: Float = 0.toFloat()

    private var initialized: Boolean = false

    /**
     * These are read only once. Any view left null means its coordinates come from whatever the
     * shared array already holds.
     */
    var startPlaceholder: View? = null
    var endPlaceholderX: View? = null
    var endPlaceholderY: View? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is AppBarLayout) {

            initValues(child)

            val scrollRange = dependency.totalScrollRange
            // y goes from 0 when expanded to -scrollRange when collapsed. For example, y = -150
            // with a range of 300 gives -0.5, so percentage is 0.5.
            val currentScrollPercentage = dependency.y / scrollRange
            val percentage = 1 - Math.abs(currentScrollPercentage)

            val startX = this.startX
            val endX = this.endX

            val startY = this.startY
            val endY = this.endY

            // Interpolate size and position between the expanded and collapsed placeholders
            val sizeDiff = this.profileImageSize - this.profileImageSizeSmall
            // With sizes 120 and 40 and percentage 0.5, the size is 40 + 80 × 0.5 = 80.
            val size = (this.profileImageSizeSmall + sizeDiff * percentage).toInt()
            val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.width = size
            layoutParams.height = size

            // Screen coordinates are used as the left and top margins. At percentage 1 the child
            // sits at the start placeholder, and at 0 it sits at the end coordinates.
            layoutParams.setMargins((endX + (startX - endX) * percentage).toInt(), (endY + percentage * (startY - endY)).toInt(), 0, 0)
            // Assigning the params back is what makes the new size and margins take effect.
            child.layoutParams = layoutParams

            // Returning true tells the CoordinatorLayout that the child's size or position
            // changed.
            return true
        }

        return false
    }

    private fun initValues(child: View) {
        if (!initialized) {
            this.profileImageSize = child.getResources().getDimension(R.dimen.image_size_partner_location)
            this.profileImageSizeSmall = child.getResources().getDimension(R.dimen.toolbar_icon_size)

            val location = IntArray(2)
            // One array is reused for each read, so a null endPlaceholderX leaves endX equal to
            // startX, and likewise for endY.
            startPlaceholder?.getLocationOnScreen(location)
            this.startX = location[0].toFloat()
            this.startY = location[1].toFloat()

            endPlaceholderX?.getLocationOnScreen(location)
            this.endX = location[0].toFloat()

            endPlaceholderY?.getLocationOnScreen(location)
            this.endY = location[1].toFloat()

            // Clearing the references means the behavior no longer holds those views once their
            // positions are captured.
            startPlaceholder = null
            endPlaceholderX = null
            endPlaceholderY = null
            initialized = true
        }
    }

}
