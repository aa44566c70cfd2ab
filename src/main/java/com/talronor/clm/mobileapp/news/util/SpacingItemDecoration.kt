/*
 * Adds pixel gaps around RecyclerView items, with the spacing pattern picked by a SpacingType at
 * construction. getItemOffsets sends each call to one helper per type, and each helper reads the
 * child's adapter position and the adapter's itemCount to choose which edges get space. The
 * helpers add to outRect instead of setting it, so they build on whatever the base call left
 * there. With no adapter attached, every helper leaves outRect unchanged.
 */
package com.talronor.clm.mobileapp.news.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * size is a Float, but every use truncates it with toInt(), so 12.9 gives 12 pixels.
 */
class SpacingItemDecoration (
    private val spacingType: SpacingType,
    private val size: Float
) : RecyclerView.ItemDecoration() {

    enum class SpacingType {
        HORIZONTAL,
        VERTICAL,
        VERTICAL_MENU_MORE
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Runs first so the helpers' += adds to the base implementation's result.
        super.getItemOffsets(outRect, view, parent, state)

        when (spacingType) {
            SpacingType.HORIZONTAL -> horizontalOffset(outRect, view, parent)
            SpacingType.VERTICAL -> verticalOffset(outRect, view, parent)
            SpacingType.VERTICAL_MENU_MORE -> verticalMenuMoreOffset(outRect, view, parent)
        }
    }

    /**
     * For 3 items with size 8, every item gets 8 on the left and the last also gets 8 on the
     * right, so the edges and the gaps between items are all 8.
     */
    private fun horizontalOffset(outRect: Rect, view: View, parent: RecyclerView) {

        parent.adapter?.let { adapter ->
            if (adapter.itemCount == 2) {
                // With one item, position 0 matches here first, so it gets only a left offset and
                // no right one.
                if (parent.getChildAdapterPosition(view) == 0)  {
                    outRect.left += size.toInt()
                } else if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            } else {
                if (parent.getChildAdapterPosition(view) == 0)  {
                    outRect.left += size.toInt()
                } else if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.left += size.toInt()
                }
            }
        }
    }

    /**
     * The first item gets the full top gap and later items get half, so adjacent rows are not
     * double-spaced. The last item also gets a full bottom gap, and every item gets side margins.
     * For size 10, the tops are 10, then 5, 5, … and the last bottom is 10.
     */
    private fun verticalOffset(outRect: Rect, view: View, parent: RecyclerView) {

        parent.adapter?.let { adapter ->
            if (adapter.itemCount == 2) {
                if (parent.getChildAdapterPosition(view) == 0)  {
                    outRect.top += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    // Integer division: a size of 11 gives 5.
                    outRect.top += size.toInt() / 2
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            } else {
                if (parent.getChildAdapterPosition(view) == 0)  {
                    outRect.top += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.top += size.toInt() / 2
                    outRect.bottom += size.toInt()
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                } else {
                    outRect.top += size.toInt() / 2
                    outRect.left += size.toInt()
                    outRect.right += size.toInt()
                }
            }
        }
    }

    private fun verticalMenuMoreOffset(outRect: Rect, view: View, parent: RecyclerView) {
        parent.adapter?.let { adapter ->
            when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    outRect.top += size.toInt()
                }
                2 -> {
                    outRect.top += size.toInt()
                }
                5 -> {
                    outRect.top += size.toInt()
                }
                adapter.itemCount - 2 -> {
                    outRect.top += size.toInt()
                    outRect.bottom += size.toInt()
                }
                else -> {
                    outRect.top = outRect.top + size.toInt()/size.toInt()
                }
            }
        }
    }
}
