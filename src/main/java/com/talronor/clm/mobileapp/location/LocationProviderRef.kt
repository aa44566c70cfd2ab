/*
 * Kodein TypeReference capturing LocationContract.LocationProvider as a binding type token.
 */
package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.TypeReference

class LocationProviderRef : TypeReference<LocationContract.LocationProvider>()
