/*
 * Sealed screen base that copies a NavigationScreen's options and adds menuVisible, which
 * EnterpriseRouter.toggleMenu reads.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture

sealed class EnterpriseScreen(screen: Architecture.Navigator.NavigationScreen, val menuVisible: Boolean = false): Architecture.Navigator.NavigationScreen(screen.navigationPoint, screen.backstackOption, screen.transistionOption)
