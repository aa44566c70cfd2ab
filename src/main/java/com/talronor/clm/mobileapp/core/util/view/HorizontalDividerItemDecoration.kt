package com.talronor.clm.mobileapp.core.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.R

/**
 * Divider ItemDecoration for RecyclerView
 * On start and end paddings are set up to 0
 * Dividers are not drawn for the defined number of last elements
 * @param hasDividerBeforeFirstItem add spacer for first item
 * @param lastItems how much element skip dividers at the end of list
 */
class HorizontalDividerItemDecoration(
        context: Context, resId: Int = R.drawable.divider_horizontal, val hasDividerBeforeFirstItem: Boolean, val lastItems: Int = 0) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = ContextCompat.getDrawable(context, resId)
    private val mBounds = Rect()
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Counts attached children, not adapter positions. The last lastItems visible views get no
        // divider, but getItemOffsets still reserves their space.
        val childCount = parent.childCount - lastItems
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // mBounds is shared state that the add*Divider helpers read, so it must be filled
            // first.
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Only adapter item 0 gets the top divider, whichever child index it is attached at.
            if (parent.getChildAdapterPosition(child) == 0 && hasDividerBeforeFirstItem) {
                addTopDivider(c, left, right)
            }
            addBottomDivider(child, c, left, right)
        }
    }

    private fun addBottomDivider(child: View, c: Canvas, left: Int, right: Int) {
        // Adding translationY keeps the divider attached to the item during animations.
        val bottom = mBounds.bottom + Math.round(child.translationY)
        // Drawn inside the bottom edge of the decorated bounds, into the space getItemOffsets
        // reserved.
        val top = bottom - divider!!.intrinsicHeight
        divider!!.setBounds(left, top, right, bottom)
        divider!!.draw(c)
    }

    private fun addTopDivider(c: Canvas, left: Int, right: Int) {
        val top = mBounds.top
        val bottom = top + divider!!.intrinsicHeight
        divider!!.setBounds(left, top, right, bottom)
        divider!!.draw(c)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        // Without a drawable, no space is reserved.
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
        } else {

            // Adds top space for first item and bottom for all
            if (hasDividerBeforeFirstItem && parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, divider!!.intrinsicHeight, 0, divider!!.intrinsicHeight)
            } else {
                outRect.set(0, 0, 0, divider!!.intrinsicHeight)
            }
        }
    }
}
