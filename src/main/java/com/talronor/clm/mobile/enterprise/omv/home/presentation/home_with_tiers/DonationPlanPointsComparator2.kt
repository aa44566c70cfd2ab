/*
 * Sorts price plans from fewest to most points, using Kotlin's compareValues on each plan's
 * points.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan

class DonationPlanPointsComparator2 : java.util.Comparator<PricePlan> { override fun compare(a: PricePlan, b: PricePlan): kotlin.Int= compareValues(a.points, b.points) }
