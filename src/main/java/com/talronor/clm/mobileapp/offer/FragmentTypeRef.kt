/*
 * Captures the AndroidX Fragment type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef : TypeReference<Fragment>()
