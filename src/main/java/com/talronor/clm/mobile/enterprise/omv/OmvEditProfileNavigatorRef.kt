/*
 * Kodein token for a Navigator over NavigationScreen, resolved untagged for the edit-profile
 * presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileNavigatorRef :
    TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
