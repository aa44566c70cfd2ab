/*
 * Binds each range filter of one checked filter type into a list row through the screen's
 * logicItemTypeRangeFilter. It shows the range labels only when that type has more than one range
 * filter.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate

class RangeFilterRenderable(
    private val checkedFilter: CLMFilterPredicate.FilterRangeChoiceSingleItem,
    private val screen: OmvRewardsFilterScreen,
    private val langCode: String?
) : Architecture.CLMListView.Renderable {
    override val size: Int = checkedFilter.rangeFilterList.size

    override fun bindView(view: View, position: Int) {
        checkedFilter.rangeFilterList[position].showLabelText =
            size > 1
        screen.logicItemTypeRangeFilter(
            view,
            checkedFilter.rangeFilterList[position],
            langCode
        )
    }
}
