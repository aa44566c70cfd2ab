package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyFactory53] is the Kodein type token for [Pair]<[PlaceHolderGuestContract.PlaceHolderGuestView], [Fragment]>.
 */
class CoreDependencyFactory53 : TypeReference<Pair<PlaceHolderGuestContract.PlaceHolderGuestView, Fragment>>()
