package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the Fragment type argument at runtime for Kodein With calls.
 */
class FragmentTypeReference : TypeReference<Fragment>()
