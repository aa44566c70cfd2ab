/*
 * Registers the message board search screen, pairing OmvMessageBoardSearchScreen.ENTRY with
 * BackstackOption.WITH and leaving menuVisible at the OmvEnterpriseScreen default.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.message_board.presentation.search.OmvMessageBoardSearchScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object MESSAGE_SEARCH_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(OmvMessageBoardSearchScreen.ENTRY, BackstackOption.WITH)
)
