/*
 * Registers OmvSpecialPromoConfirmationScreen.ENTRY as an enterprise screen with the WITHOUT
 * backstack option, the same option its special promo screen uses, and the default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.presentation.special_promo.confirmation.OmvSpecialPromoConfirmationScreen
import com.talronor.clm.mobileapp.core.Architecture

object SPECIAL_PROMO_CONFIRMATION_SCREEN : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvSpecialPromoConfirmationScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT
    )
)
