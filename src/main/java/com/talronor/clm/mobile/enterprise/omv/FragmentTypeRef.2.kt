package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures Fragment as this subclass's type argument, so Kodein can read it at runtime.
 */
class FragmentTypeRef : TypeReference<Fragment>()
