/*
 * Wraps ScannerScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITHOUT.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.media.scanner.ScannerScreen

object SCANNER_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(ScannerScreen.ENTRY, BackstackOption.WITHOUT)
)
