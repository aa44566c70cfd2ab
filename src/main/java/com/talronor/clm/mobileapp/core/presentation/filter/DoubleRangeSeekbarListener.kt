/*
 * Copies a two-thumb seekbar's values into two labels and a Double range filter, then asks the
 * presenter to refresh its amount button.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.OnRangeSeekbarChangeListener

internal class DoubleRangeSeekbarListener(private val endView: CLMLabel, private val startView: CLMLabel, private val rangeFilter: CLMFilterPredicate.RangeFilterDataView<Double>, private val screen: FilterScreen) : OnRangeSeekbarChangeListener {
    override fun valueChanged(minValue: Number, maxValue: Number) {
        endView.text = maxValue.toString()
        startView.text = minValue.toString()
        rangeFilter.startNumberValue = minValue.toDouble()
        rangeFilter.endNumberValue = maxValue.toDouble()
        // The filter is active when the lower bound is above zero or the upper bound is below
        // defaultNumberValue; a null upper bound counts as not below. With a default of 100, 0..50
        // is active and 0..100 is not.
        rangeFilter.isActive = rangeFilter.startNumberValue > 0.0 || rangeFilter.endNumberValue?.let {
            it < rangeFilter.defaultNumberValue
        } ?: let { false }
        screen.presenter.refreshAmountButton()
    }
}
