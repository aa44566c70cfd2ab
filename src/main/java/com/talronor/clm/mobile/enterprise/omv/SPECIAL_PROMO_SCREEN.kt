/*
 * Registers OmvSpecialPromoScreen.ENTRY from the coupon special promo package as an enterprise
 * screen using the WITHOUT backstack option and the default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.OmvSpecialPromoScreen
import com.talronor.clm.mobileapp.core.Architecture

object SPECIAL_PROMO_SCREEN : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvSpecialPromoScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT
    )
)
