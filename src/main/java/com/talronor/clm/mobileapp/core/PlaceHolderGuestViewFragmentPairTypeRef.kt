package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * [PlaceHolderGuestViewFragmentPairTypeRef] is the Kodein type token for [Pair]<[PlaceHolderGuestContract.PlaceHolderGuestView], [Fragment]>.
 */
class PlaceHolderGuestViewFragmentPairTypeRef : TypeReference<Pair<PlaceHolderGuestContract.PlaceHolderGuestView, Fragment>>()
