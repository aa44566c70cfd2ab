/*
 * Renders each range filter of one checked choice as a list row, with the row setup delegated to
 * the screen.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate

internal class RangeFilterItemsRenderer(
    private val checkedFilter: CLMFilterPredicate.FilterRangeChoiceSingleItem,
    private val screen: FilterScreen,
    private val langCode: String?
) : Architecture.CLMListView.Renderable {

    override val size = checkedFilter.rangeFilterList.size

    override fun bindView(view: View, position: Int) {
        // Labels show only when the choice has more than one range filter, e.g. a single range is
        // drawn without its label.
        checkedFilter.rangeFilterList[position].showLabelText = this.size > 1
        screen.logicItemTypeRangeFilter(view, checkedFilter.rangeFilterList[position], langCode)
    }
}
