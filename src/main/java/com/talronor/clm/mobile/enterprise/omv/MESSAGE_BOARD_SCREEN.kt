/*
 * Registers the message board screen, pairing OmvMessageBoardScreen.ENTRY with
 * BackstackOption.WITH rather than the CLEAR option that LOCATION_SCREEN and MORE_MENU_SCREEN use.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.message_board.presentation.OmvMessageBoardScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object MESSAGE_BOARD_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvMessageBoardScreen.ENTRY, BackstackOption.WITH)
)
