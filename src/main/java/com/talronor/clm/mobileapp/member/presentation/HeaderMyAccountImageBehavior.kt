/*
 * Moves and resizes the child view, a profile image, as the AppBarLayout it depends on scrolls. On
 * the first change it reads the image's large and small sizes from resources and the on-screen
 * positions of two placeholder views, then drops the placeholders. Each later change turns the
 * bar's scroll fraction into a size and a top-left margin between those two positions.
 */
package com.talronor.clm.mobileapp.member.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talronor.clm.mobileapp.member.R
import com.google.android.material.appbar.AppBarLayout

class HeaderMyAccountImageBehavior(context: Context? = null, attrs: AttributeSet? = null) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Must be set before the first dependency change; if startPlaceholder is null the start is (0,
     * 0), and if endPlaceholder is null the end reuses the start values.
     */
    var startPlaceholder: View? = null
    var endPlaceholder: View? = null
    var expanded = true
    var startX = 0F
    var startY = 0F
    var endX = 0F
    var endY = 0F
    var profileImageSize = 0F
    var profileImageSizeSmall = 0F
    private var initialized: Boolean = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean = dependency is AppBarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            initValues(child)

            // The offset goes from 0 when fully expanded to 1 when fully collapsed; for example, y
            // = -150 with a range of 300 gives offset 0.5, and the size lands halfway between the
            // small and large sizes.
            val offset = Math.abs(dependency.y) / dependency.totalScrollRange
            val scale = 1F - offset

            val currentImageSize = profileImageSizeSmall + (profileImageSize - profileImageSizeSmall) * scale
            val currentX = endX + (startX - endX) * scale
            // With expanded false, Y is mirrored past endY; for startY 400, endY 100 and scale
            // 0.5, expanded gives 250 and otherwise -50.
            val currentY = if (expanded) {
                endY + (startY - endY) * scale
            } else {
                endY - (startY - endY) * scale
            }

            (child.layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = currentImageSize.toInt()
                width = currentImageSize.toInt()
                // Screen coordinates are used directly as left and top margins, so the parent is
                // assumed to start at the screen origin.
                setMargins(currentX.toInt(), currentY.toInt(), 0, 0)
            }.also { child.layoutParams = it }
            return true
        }

        return false
    }

    private fun initValues(child: View) {
        if (!initialized) {
            profileImageSize = child.resources.getDimension(R.dimen.header_account_profile_image_size)
            profileImageSizeSmall = child.resources.getDimension(R.dimen.header_account_profile_image_size_small)

            // The same array is reused for the end placeholder, which is why a null endPlaceholder
            // leaves the start coordinates in it.
            val intArray = IntArray(2).also { startPlaceholder?.getLocationOnScreen(it) }

            startX = intArray[0].toFloat()
            startY = intArray[1].toFloat()

            endPlaceholder?.getLocationOnScreen(intArray)

            endX = intArray[0].toFloat()
            endY = intArray[1].toFloat()

            startPlaceholder = null
            endPlaceholder = null
            initialized = true
        }
    }
}
