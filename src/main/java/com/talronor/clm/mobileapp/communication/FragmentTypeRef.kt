/*
 * Carries the AndroidX Fragment type, which is the argument type of fragment-keyed factories.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef : TypeReference<Fragment>()
