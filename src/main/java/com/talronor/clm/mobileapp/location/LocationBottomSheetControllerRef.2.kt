package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.TypeReference

/**
 * The type LocationBottomSheetController is recorded in the TypeReference supertype of this
 * subclass.
 */
class LocationBottomSheetControllerRef : TypeReference<LocationBottomSheetController>()
