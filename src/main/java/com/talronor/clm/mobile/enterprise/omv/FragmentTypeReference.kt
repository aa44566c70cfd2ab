/*
 * Kodein type token for Fragment, used as a factory argument type.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeReference: TypeReference<Fragment>()
