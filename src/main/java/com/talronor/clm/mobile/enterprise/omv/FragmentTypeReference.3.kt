package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Matches bindings whose factory argument is declared as Fragment.
 */
class FragmentTypeReference : TypeReference<Fragment>()
