/*
 * Kodein TypeReference capturing LocationViewModel as a type token for bindings.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.main.LocationViewModel
import com.github.salomonbrys.kodein.TypeReference

class LocationViewModelRef : TypeReference<LocationViewModel>()
