/*
 * Holds the Fragment type as a Kodein type key for argument-based lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef : TypeReference<Fragment>()
