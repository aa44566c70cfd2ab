/*
 * Defines a singleton navigation target for the OmvBasketCommentScreen entry using
 * BackstackOption.WITH and the DIALOG transition option, the same pairing as the promo code and
 * address select targets.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvBasketCommentScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

object BASKET_COMMENT_SCREEN :
    OmvEnterpriseScreen(
        navigationScreen = NavigationScreen(
            navigationPoint = OmvBasketCommentScreen.ENTRY,
            backstackOption = BackstackOption.WITH,
            transistionOption = TransistionOption.DIALOG
        )
    )
