/*
 * Orders price plans by ascending points, with null points first through compareValues.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan

class PricePlanPointsComparatorSecond : Comparator<PricePlan> {
    override fun compare(o1: PricePlan?, o2: PricePlan?)= compareValues(o1?.points, o2?.points)

}
