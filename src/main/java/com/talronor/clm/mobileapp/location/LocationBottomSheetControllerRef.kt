/*
 * Kodein TypeReference capturing LocationBottomSheetController as a type token for bindings.
 */
package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.TypeReference

class LocationBottomSheetControllerRef : TypeReference<LocationBottomSheetController>()
