/*
 * Wraps StatusDialogScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITHOUT and
 * keeps the default transition option rather than DIALOG.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogScreen

object STATUS_DIALOG_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(navigationPoint = StatusDialogScreen.ENTRY, backstackOption = BackstackOption.WITHOUT)
)
