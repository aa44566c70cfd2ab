/*
 * Second OmvEnterpriseScreen for OmvCouponScreen.ENTRY, with menuVisible true like COUPON_SCREEN
 * but BackstackOption.CLEAR instead of WITH, so callers choose the backstack handling by picking
 * the object.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object COUPON_SCREEN_FROM_MENU : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvCouponScreen.ENTRY, BackstackOption.CLEAR),
    menuVisible = true
)
