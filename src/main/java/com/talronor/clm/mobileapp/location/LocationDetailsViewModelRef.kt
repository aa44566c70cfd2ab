/*
 * Wraps LocationDetailsViewModel in a TypeReference subclass so Kodein can read its type.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.details.LocationDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

class LocationDetailsViewModelRef : TypeReference<LocationDetailsViewModel>()
