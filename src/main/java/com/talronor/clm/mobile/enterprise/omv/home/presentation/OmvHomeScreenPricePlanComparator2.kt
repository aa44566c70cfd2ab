/*
 * Orders price plans by points in ascending order, so 100 comes before 250, and equal points
 * compare as 0.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan

class OmvHomeScreenPricePlanComparator2<T> : Comparator<PricePlan> {
    override fun compare(a: PricePlan, b: PricePlan): Int = compareValues(a.points, b.points)
}
