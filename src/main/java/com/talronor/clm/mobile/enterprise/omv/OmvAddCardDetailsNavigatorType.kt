/*
 * Kodein type token for a Navigator over NavigationScreen that keeps the nested generic argument
 * at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsNavigatorType : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
