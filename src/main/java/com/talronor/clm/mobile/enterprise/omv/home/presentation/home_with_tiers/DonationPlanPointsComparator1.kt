/*
 * Orders price plans by their points value in ascending order, comparing with Kotlin's
 * compareValues.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan

class DonationPlanPointsComparator1 : java.util.Comparator<PricePlan> { override fun compare(a: PricePlan, b: PricePlan): kotlin.Int= compareValues(a.points, b.points) }
