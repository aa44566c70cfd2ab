package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Named subclass keeps Fragment as the type of the factory argument.
 */
internal class FragmentTypeReference: TypeReference<Fragment>()
