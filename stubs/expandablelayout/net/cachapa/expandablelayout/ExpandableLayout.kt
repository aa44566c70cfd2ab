// Stand-in for the expandablelayout library (net.cachapa.expandablelayout), which the registry
// doesn't serve: a FrameLayout that shows or hides its content, without the height animation.
package net.cachapa.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isExpanded: Boolean = false
        set(value) {
            field = value
            for (i in 0 until childCount) getChildAt(i).visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        isExpanded = isExpanded
    }

    fun toggle() {
        isExpanded = !isExpanded
    }
}
