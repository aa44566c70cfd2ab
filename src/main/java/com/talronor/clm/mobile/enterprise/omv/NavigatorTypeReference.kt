/*
 * Kodein type token keeping the Navigator's NavigationScreen type argument, which erasure would
 * drop.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class NavigatorTypeReference: TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
