/*
 * Names LocationPresenter as the captured type of this Kodein type token.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.main.LocationPresenter
import com.github.salomonbrys.kodein.TypeReference

class LocationPresenterRef : TypeReference<LocationPresenter>()
