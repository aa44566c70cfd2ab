/*
 * Captures the AndroidX Fragment type as a Kodein type token for keyed bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentRef108 : TypeReference<Fragment>() { }
