/*
 * Kodein type token for Fragment, used to pass a fragment as a factory argument.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentType : TypeReference<Fragment>()
