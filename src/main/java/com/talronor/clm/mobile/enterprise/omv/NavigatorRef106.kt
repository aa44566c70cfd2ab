/*
 * Captures the full generic Navigator<NavigationScreen> type as a Kodein token, keeping the type
 * argument that erasure would otherwise drop.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class NavigatorRef106 : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>() { }
