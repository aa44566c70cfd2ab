/*
 * Captures the AndroidX Fragment type, the same type as FragmentTypeRef55, 63 and 77.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef73 : TypeReference<Fragment>()
