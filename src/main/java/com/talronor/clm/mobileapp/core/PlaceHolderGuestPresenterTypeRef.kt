package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestPresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * [PlaceHolderGuestPresenterTypeRef] is the Kodein type token for [PlaceHolderGuestPresenter].
 */
class PlaceHolderGuestPresenterTypeRef : TypeReference<PlaceHolderGuestPresenter>()
