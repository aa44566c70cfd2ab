/*
 * The token keeps the Navigator's NavigationScreen type argument, which a plain class reference
 * loses to erasure.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class BasketCheckoutPresenterNavigatorType : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
