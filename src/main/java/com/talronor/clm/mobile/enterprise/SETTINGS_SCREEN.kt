/*
 * Wraps SettingsScreen.ENTRY in a singleton EnterpriseScreen whose NavigationScreen uses
 * BackstackOption.WITH and leaves the transition option at its default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.settings.SettingsScreen

object SETTINGS_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(navigationPoint = SettingsScreen.ENTRY, backstackOption = BackstackOption.WITH)
)
