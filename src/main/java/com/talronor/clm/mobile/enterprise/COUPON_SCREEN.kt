/*
 * Wraps CouponScreen.ENTRY from the offer presentation package in a singleton EnterpriseScreen
 * with BackstackOption.WITH and default menu and transition settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.offer.presentation.CouponScreen

object COUPON_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = CouponScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
