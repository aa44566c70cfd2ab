/*
 * Mirrors each move of a two-thumb range seekbar into a Double range filter. It writes both thumb
 * values into the labels and stores them as the filter's bounds. It then recomputes whether the
 * filter is active and has the presenter refresh the amount button.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.OnRangeSeekbarChangeListener

class DoubleRangeSeekbarListener(private val endView: CLMLabel,
                                 private val screen: OmvRewardsFilterScreen,
                                 private val startView: CLMLabel,
                                 private val rangeFilter: CLMFilterPredicate.RangeFilterDataView<Double>
) : OnRangeSeekbarChangeListener {

    override fun valueChanged(minValue: Number, maxValue: Number) {
        endView.text = screen.context.getString(R.string.rewards_filter_points_value, maxValue.toString())
        startView.text = screen.context.getString(R.string.rewards_filter_points_value, minValue.toString())
        rangeFilter.startNumberValue = minValue.toDouble()
        rangeFilter.endNumberValue = maxValue.toDouble()
        // Because && binds tighter than ||, the filter is active when the start is above zero or
        // the end is below the default; with a default of 1000, thumbs at 0 and 1000 leave it
        // inactive, while 0 and 800 make it active.
        rangeFilter.isActive = if ((rangeFilter.startNumberValue > 0) || (rangeFilter.endNumberValue != null) && (rangeFilter.endNumberValue!! < rangeFilter.defaultNumberValue)) true else false
        screen.presenter.refreshAmountButton()
    }
}
