package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * [FragmentTypeRef2] is the Kodein type token for [Fragment].
 */
class FragmentTypeRef2 : TypeReference<Fragment>()
