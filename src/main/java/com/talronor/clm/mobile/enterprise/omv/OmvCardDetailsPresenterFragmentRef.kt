package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for Fragment; carries the host fragment into the card-details view model binding.
 */
class OmvCardDetailsPresenterFragmentRef : TypeReference<Fragment>()
