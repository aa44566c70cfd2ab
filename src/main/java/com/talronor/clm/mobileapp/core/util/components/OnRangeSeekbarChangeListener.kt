package com.talronor.clm.mobileapp.core.util.components

/**
 * Told the selected range of a CLMRangeSeekbar after apply() and while a thumb is dragged.
 */
interface OnRangeSeekbarChangeListener {
    fun valueChanged(minValue: Number, maxValue: Number)
}
