/*
 * Kodein type token that keeps the full generic Navigator type for the stamps presenter's untagged
 * navigator lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvStampsPresenterNavigatorType :
    TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
