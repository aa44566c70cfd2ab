/*
 * Kodein type token for a Navigator over NavigationScreen; the subclass keeps both generic levels.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsPresenterNavigatorRef : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
