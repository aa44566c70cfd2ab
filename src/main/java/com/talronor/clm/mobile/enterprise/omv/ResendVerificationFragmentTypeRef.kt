package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type reference to [Fragment] used for Kodein lookups.
 * Fragment is the argument the view model is retrieved with.
 */
class ResendVerificationFragmentTypeRef : TypeReference<Fragment>()
