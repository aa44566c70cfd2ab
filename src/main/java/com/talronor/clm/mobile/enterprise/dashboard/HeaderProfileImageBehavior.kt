/*
 * Moves and resizes a profile image as the AppBarLayout it depends on scrolls, interpolating
 * between an expanded position and size and a collapsed one. On the first app-bar change it reads
 * both sizes from dimension resources and any unset positions from the placeholder views on
 * screen. Each later change reuses those values.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talronor.clm.mobile.enterprise.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class HeaderProfileImageBehavior(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Read only on the first onDependentViewChanged and then cleared, so they must be assigned
     * before the app bar first moves.
     */
    var startPlaceholder: View? = null
    var endPlaceholder: View? = null

    /**
     * Screen coordinates used as the left and top margins; NO_VALUE means unset, and only an unset
     * pair is measured from its placeholder.
     */
    var startX: Float = NO_VALUE
    var startY: Float = NO_VALUE

    var endX: Float = NO_VALUE
    var endY: Float = NO_VALUE

    /**
     * Overwritten from dimension resources on first initialization, so values assigned earlier do
     * not survive.
     */
    var profileImageSize = 0f
    var profileImageSizeSmall = 0f


    private var initialized: Boolean = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency is AppBarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        if (dependency is AppBarLayout) {
            initValues(child)

            // 1 when the app bar is fully expanded, 0 when fully collapsed
            val progress = 1 - abs(dependency.getY() / dependency.getTotalScrollRange())

            val startX: Float = startX
            val endX: Float = endX
            val startY: Float = startY
            val endY: Float = endY
            val profileImageSize: Float = profileImageSize
            val profileImageSizeSmall: Float = profileImageSizeSmall

            child.layoutParams = (child.layoutParams as CoordinatorLayout.LayoutParams).apply {
                // With a total scroll range of 300 and y of -150, progress is 0.5; a size of 120
                // and a small size of 40 then give 40 + 80 * 0.5 = 80.
                height = (profileImageSizeSmall + (profileImageSize - profileImageSizeSmall) * progress).toInt()
                width = (profileImageSizeSmall + (profileImageSize - profileImageSizeSmall) * progress).toInt()
                // Margins run from the end point at progress 0 to the start point at 1; startX 40
                // and endX 200 at 0.5 give 120.
                setMargins(
                    (endX + (startX - endX) * progress).toInt(),
                    (endY + (startY - endY) * progress).toInt(),
                    0,
                    0
                )
            }
            true
        } else {
            false
        }

    private fun initValues(child: View) {
        if (!initialized) {
            profileImageSize = child.resources.getDimension(R.dimen.header_dashboard_profile_image_size)
            profileImageSizeSmall = child.resources.getDimension(R.dimen.header_dashboard_profile_image_size_small)

            val location = IntArray(2)
            if (startX == NO_VALUE) {
                startPlaceholder?.getLocationOnScreen(location)
                startX = location[0].toFloat()
                startY = location[1].toFloat()
            }

            if (endX == NO_VALUE) {
                endPlaceholder?.getLocationOnScreen(location)
                endX = location[0].toFloat()
                endY = location[1].toFloat()
            }
            // After this only the measured coordinates are kept, so the behavior holds no view
            // references.
            this.endPlaceholder = null
            this.startPlaceholder = null
            initialized = true

        }
    }

    companion object {
        private const val NO_VALUE = -1000f
    }
}
