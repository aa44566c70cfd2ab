/*
 * Type token that keeps the generic parameter, so Kodein matches Navigator<NavigationScreen>
 * bindings exactly.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class NavigatorTypeToken : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
