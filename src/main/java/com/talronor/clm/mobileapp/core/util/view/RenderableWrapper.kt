package com.talronor.clm.mobileapp.core.util.view

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Forwards every call unchanged to the wrapped Renderable. Positions are not remapped, so a
 * subclass that changes size must override the position-based methods consistently.
 */
abstract class RenderableWrapper(val renderable: Architecture.CLMListView.Renderable) : Architecture.CLMListView.Renderable {
    override val size: Int
        get() = renderable.size

    override fun bindView(view: View, position: Int) {
        renderable.bindView(view, position)
    }

    override fun onCreateView(view: View, viewType: Int) {
        renderable.onCreateView(view, viewType)
    }

    override fun onItemClick(item: View, position: Int) {
        renderable.onItemClick(item, position)
    }

    override fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {
        renderable.onSwipeLayoutButtonClick(item, itemPos, childPos)
    }

    override fun getViewTypeForPos(position: Int): Int {
        return renderable.getViewTypeForPos(position)
    }

    override fun getItemId(position: Int): Long {
        return renderable.getItemId(position)
    }
}
