/*
 * Gives Kodein a type token for LocationListPresenter through a named TypeReference subclass.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.list.LocationListPresenter
import com.github.salomonbrys.kodein.TypeReference

class LocationListPresenterRef : TypeReference<LocationListPresenter>()
