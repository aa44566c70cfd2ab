/*
 * Captures the generic Navigator type over NavigationScreen as a Kodein type token, so the type
 * argument survives erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class NavigationScreenNavigatorTypeRef: TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
