/*
 * Maps the coupon screen's ENTRY point with BackstackOption.WITH and sets menuVisible to true.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.OmvCouponScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * COUPON_SCREEN_FROM_MENU shares this ENTRY point and differs only in using BackstackOption.CLEAR.
 */
internal object COUPON_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvCouponScreen.ENTRY, BackstackOption.WITH),
    menuVisible = true
)
