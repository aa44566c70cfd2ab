/*
 * Holds the full generic Navigator type in a Kodein TypeReference, so the NavigationScreen
 * argument survives erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class NavigatorType : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
