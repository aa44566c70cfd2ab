package com.talronor.clm.mobile.enterprise.omv.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of the omv lists, in pixels: vertical lists get the size above each item and below the last
 * one (the home sections only between items), horizontal lists the size left of each item and right
 * of the last one, and grids half the size on every side, so two neighbours are one size apart.
 */
class SpacingItemDecoration(
    private val spacingType: SpacingType,
    private val size: Float
) : RecyclerView.ItemDecoration() {

    enum class SpacingType {
        VERTICAL,
        HORIZONTAL,
        VERTICAL_HOME,
        VERTICAL_HOME_FIRST,
        VERTICAL_HOME_SECOND,
        BADGES,
        GRID_LOCATION_SERVICES,
        WALLET,
        WALLET_GUEST
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val gap = size.toInt()
        when (spacingType) {
            SpacingType.VERTICAL -> {
                outRect.top = gap
                if (position == last) outRect.bottom = gap
            }
            SpacingType.HORIZONTAL -> {
                outRect.left = gap
                if (position == last) outRect.right = gap
            }
            SpacingType.VERTICAL_HOME, SpacingType.VERTICAL_HOME_FIRST, SpacingType.VERTICAL_HOME_SECOND ->
                if (position > 0) outRect.top = gap
            SpacingType.BADGES, SpacingType.GRID_LOCATION_SERVICES, SpacingType.WALLET, SpacingType.WALLET_GUEST ->
                outRect.set(gap / 2, gap / 2, gap / 2, gap / 2)
        }
    }
}
