package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * [PlaceHolderGuestViewModelTypeRef] is the Kodein type token for [PlaceHolderGuestViewModel].
 */
class PlaceHolderGuestViewModelTypeRef : TypeReference<PlaceHolderGuestViewModel>()
