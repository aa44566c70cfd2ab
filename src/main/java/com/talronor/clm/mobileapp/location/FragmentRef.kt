/*
 * Kodein TypeReference capturing the AndroidX Fragment type as a binding token.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentRef : TypeReference<Fragment>()
