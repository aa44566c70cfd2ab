/*
 * Supplies Kodein with a type token for LocationSearchComponentModel, captured at runtime by
 * subclassing TypeReference.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.domain.LocationSearchComponentModel
import com.github.salomonbrys.kodein.TypeReference

class LocationSearchComponentModelRef : TypeReference<LocationSearchComponentModel>()
