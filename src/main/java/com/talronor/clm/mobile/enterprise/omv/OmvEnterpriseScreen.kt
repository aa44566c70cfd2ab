/*
 * Extends a navigation screen with menu visibility, back-stack and skip flags, copying navigation
 * point, backstack option and transition option from the passed screen; the flags default to
 * false, true and false.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture

open class OmvEnterpriseScreen(
    navigationScreen: Architecture.Navigator.NavigationScreen,
    val menuVisible: Boolean = false,
    val addToBackStack: Boolean = true,
    val isSkipped: Boolean = false,
) : Architecture.Navigator.NavigationScreen(navigationScreen.navigationPoint, navigationScreen.backstackOption, navigationScreen.transistionOption)
