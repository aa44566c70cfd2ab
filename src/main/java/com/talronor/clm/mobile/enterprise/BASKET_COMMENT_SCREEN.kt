/*
 * Wraps BasketCommentScreen.ENTRY in a singleton EnterpriseScreen that uses BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.redemption.basket.presentation.comment.BasketCommentScreen

/**
 * Sets TransistionOption.DIALOG, as BASKET_PROMO_CODE_SCREEN and BASKET_CONFIRMATION_SCREEN also
 * do, while menuVisible stays at EnterpriseScreen's default.
 */
object BASKET_COMMENT_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = BasketCommentScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DIALOG
    )
)
