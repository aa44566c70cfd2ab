package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestPresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyFactory54] is the Kodein type token for [PlaceHolderGuestPresenter].
 */
class CoreDependencyFactory54 : TypeReference<PlaceHolderGuestPresenter>()
