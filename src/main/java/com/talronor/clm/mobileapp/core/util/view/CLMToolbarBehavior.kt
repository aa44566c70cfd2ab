/*
 * Moves and resizes a child view as the AppBarLayout it depends on scrolls, interpolating between
 * a start position and size and an end position and size. On the first change, any start or end
 * coordinate that is still unset is read from the screen position of its placeholder view, and
 * then the placeholders are dropped. Placeholders or coordinates, plus both sizes, must be set
 * before the app bar first moves.
 */
package com.talronor.clm.mobileapp.core.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class CLMToolbarBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) : CoordinatorLayout.Behavior<View>(context, attrs) {
    //Initial and ending positions of the child
    var startX: Float = NO_VALUE
    var startY: Float = NO_VALUE
    var endX: Float = NO_VALUE
    var endY: Float = NO_VALUE
    var labelSize: Float = 0f
    var labelSizeSmall: Float = 0f

    //Side views that holds initial/ending toolbar values
    var startPlaceholder: View? = null
    var endPlaceholder: View? = null
    private var initialized = false


    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout && with(dependency) {
            initValues()
            // Equals 1 when the app bar is fully expanded (y = 0) and 0 when fully collapsed; for
            // example, totalScrollRange 200 and y -50 give 0.75.
            val percent = 1f - (Math.abs(y) / totalScrollRange)
            // These locals copy the properties so the interpolation reads fixed values inside the
            // `with` block.
            val startX = startX
            val endX = endX
            val startY = startY
            val endY = endY
            val startSize = labelSize
            val endSize = labelSizeSmall

            //child layout params
            val lp = (child.layoutParams as CoordinatorLayout.LayoutParams)
            // Size goes from labelSize down to labelSizeSmall; for example, 100 and 40 at percent
            // 0.75 give 40 + 60 × 0.75 = 85, and the width matches to keep the child square.
            lp.height = (endSize + (startSize - endSize) * percent).toInt()
            lp.width = lp.height
            // Screen coordinates are used as left and top margins; endX 20, startX 100 and percent
            // 0.5 give a left margin of 60.
            lp.setMargins((endX + (startX - endX) * percent).toInt(), (endY + (startY - endY) * percent).toInt(), 0, 0)
            child.setLayoutParams(lp)
            // Returning true tells CoordinatorLayout that the child's layout changed.
            true
        }
    }

    /**
     * Takes care of one time values initialization from side views
     */
    private fun initValues() {
        // Runs only on the first dependency change, so placeholder positions are measured once,
        // after layout.
        if (!initialized) {
            val position = IntArray(2)
            // Only the X value is checked, and X and Y are read together. If the placeholder is
            // null, the shared array keeps its earlier contents, which are zeros or the values
            // from the previous lookup.
            if (startX == NO_VALUE) {
                startPlaceholder?.getLocationOnScreen(position)
                startX = position[0].toFloat()
                startY = position[1].toFloat()
            }
            if (endX == NO_VALUE) {
                endPlaceholder?.getLocationOnScreen(position)
                endX = position[0].toFloat()
                endY = position[1].toFloat()
            }
            //remove ref
            startPlaceholder = null
            endPlaceholder = null
            initialized = true
        }
    }

    companion object {
        /**
         * Marks a coordinate as unset; a real coordinate equal to this value would also be treated
         * as unset.
         */
        private const val NO_VALUE = -1000f
    }
}
