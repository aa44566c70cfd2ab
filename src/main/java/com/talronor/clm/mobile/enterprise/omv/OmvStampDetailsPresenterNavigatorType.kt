/*
 * Kodein type token that keeps the full generic Navigator type, including its NavigationScreen
 * argument, at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvStampDetailsPresenterNavigatorType :
    TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
