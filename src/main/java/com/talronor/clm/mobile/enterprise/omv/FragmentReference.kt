/*
 * Kodein type token for the AndroidX Fragment class, used as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentReference : TypeReference<Fragment>()
