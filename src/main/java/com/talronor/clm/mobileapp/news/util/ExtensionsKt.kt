/*
 * Estimates how many skeleton placeholder rows fill the screen below the header.
 */
@file:JvmName("ExtensionsKt")

package com.talronor.clm.mobileapp.news.util

import android.content.Context
import com.talronor.clm.mobileapp.news.R
import kotlin.math.ceil

fun Context.getSkeletonRowCount(): Int {
    val height = resources.displayMetrics.heightPixels
    val topOffset = resources.getDimension(R.dimen.skeleton_header_height).toInt()
    val rowHeight = resources.getDimension(R.dimen.skeleton_divider_height).toInt()
    // Height 1920, header 200, row 100 gives (1920-200-100)/100 = 16.2, rounded up to 17.
    val items = (height - topOffset - rowHeight).toDouble() / rowHeight
    return ceil(items).toInt()
}
