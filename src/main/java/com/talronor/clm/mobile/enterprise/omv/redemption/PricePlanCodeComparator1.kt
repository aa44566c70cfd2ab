/*
 * Orders price plans by code; compareValues ranks a null code before any non-null one.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan

class PricePlanCodeComparator1 : Comparator<PricePlan> {
	override fun compare(first: PricePlan, second: PricePlan): Int =
		compareValues(first.code, second.code)
}
