/*
 * Does the same work as the Double listener for an Int range filter: it writes the thumb values to
 * the labels, stores them as bounds, recomputes the active flag and refreshes the amount button.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.OnRangeSeekbarChangeListener

class IntRangeSeekbarListener(private val endView: CLMLabel,
                              private val screen: OmvRewardsFilterScreen,
                              private val startView: CLMLabel,
                              private val rangeFilter: CLMFilterPredicate.RangeFilterDataView<Int>
) : OnRangeSeekbarChangeListener {

    override fun valueChanged(minValue: Number, maxValue: Number) {
        endView.text = screen.context.getString(R.string.rewards_filter_points_value, maxValue.toString())
        startView.text = screen.context.getString(R.string.rewards_filter_points_value, minValue.toString())
        // toInt on a Double truncates toward zero, so a thumb at 12.7 stores 12 while the label
        // above still shows 12.7.
        rangeFilter.startNumberValue = minValue.toInt()
        rangeFilter.endNumberValue = maxValue.toInt()
        // Active when the start is above zero, or when the end is set and below the default.
        rangeFilter.isActive = if ((rangeFilter.startNumberValue > 0) || (rangeFilter.endNumberValue != null) && (rangeFilter.endNumberValue!! < rangeFilter.defaultNumberValue)) true else false
        screen.presenter.refreshAmountButton()
    }
}
