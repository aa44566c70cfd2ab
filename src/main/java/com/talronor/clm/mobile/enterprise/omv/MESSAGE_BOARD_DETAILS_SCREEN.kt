/*
 * Registers message details among these screens by reusing the shared communication package's
 * MessageDetailsScreen.ENTRY, not an Omv-prefixed screen, with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object MESSAGE_BOARD_DETAILS_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(MessageDetailsScreen.ENTRY, BackstackOption.WITH)
)
