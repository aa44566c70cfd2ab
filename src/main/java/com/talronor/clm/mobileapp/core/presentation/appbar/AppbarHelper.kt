/*
 * Fades one view as an app bar collapses and shows a second view only once the bar is fully
 * collapsed.
 */
package com.talronor.clm.mobileapp.core.presentation.appbar

import android.view.View
import com.google.android.material.appbar.AppBarLayout

fun setCollapsed(
    appBarLayout: AppBarLayout,
    viewForAlphaChange: View,
    viewForVisibilityChange: View
) {
    appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val totalScrollRange = appBarLayout.totalScrollRange.toFloat()
        // The offset runs from 0 down to minus the range, so a range of 200 and an offset of -50
        // give an alpha of 150 / 200 = 0.75.
        val alpha = (totalScrollRange + verticalOffset) / totalScrollRange
        viewForAlphaChange.alpha = alpha
        if (verticalOffset + totalScrollRange != 0.0f) {
            viewForVisibilityChange.visibility = View.GONE
        } else {
            viewForVisibilityChange.visibility = View.VISIBLE
        }
    })
}
