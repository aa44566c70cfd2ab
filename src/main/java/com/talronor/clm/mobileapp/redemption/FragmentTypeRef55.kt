/*
 * Captures the AndroidX Fragment type, the same type as FragmentTypeRef63, 73 and 77.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef55 : TypeReference<Fragment>()
