/*
 * Maps the coupon details screen's ENTRY point to an OmvEnterpriseScreen using
 * BackstackOption.WITH; the transition option and menuVisible are left to their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details.OmvCouponDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object COUPON_DETAILS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvCouponDetailsScreen.ENTRY, BackstackOption.WITH)
)
