/*
 * Type token for passing an AndroidX Fragment as a Kodein factory argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeToken : TypeReference<Fragment>()
