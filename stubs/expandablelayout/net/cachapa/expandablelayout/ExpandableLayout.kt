// Stand-in for net.cachapa.expandablelayout (not served by the registry): a FrameLayout that shows its content when
// expanded and hides it when collapsed, with only the members the app calls (isExpanded, toggle()).
package net.cachapa.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isExpanded: Boolean = false
        private set(value) {
            field = value
            visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        isExpanded = false
    }

    fun toggle() {
        isExpanded = !isExpanded
    }
}
