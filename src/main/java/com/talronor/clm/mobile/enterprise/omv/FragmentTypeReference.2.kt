package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * The subclass keeps the Fragment type at runtime for Kodein scoped lookups.
 */
class FragmentTypeReference : TypeReference<Fragment>()
