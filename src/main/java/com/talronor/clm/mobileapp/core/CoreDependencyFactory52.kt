package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyFactory52] is the Kodein type token for [PlaceHolderGuestViewModel].
 */
class CoreDependencyFactory52 : TypeReference<PlaceHolderGuestViewModel>()
