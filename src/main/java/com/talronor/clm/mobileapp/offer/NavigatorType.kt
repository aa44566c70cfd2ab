package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Lookup key for the navigator handed to OfferPresenter.
 */
class NavigatorType : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
