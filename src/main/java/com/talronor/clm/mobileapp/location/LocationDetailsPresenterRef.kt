/*
 * Kodein TypeReference capturing LocationDetailsPresenter as a type token for binding retrieval.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.details.LocationDetailsPresenter
import com.github.salomonbrys.kodein.TypeReference

class LocationDetailsPresenterRef : TypeReference<LocationDetailsPresenter>()
