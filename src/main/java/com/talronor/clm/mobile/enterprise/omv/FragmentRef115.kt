/*
 * Kodein TypeReference subclass that captures Fragment as a runtime type token.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentRef115: TypeReference<Fragment>()
