/*
 * Kodein type token for Fragment, naming the argument passed to factory bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsFragmentType : TypeReference<Fragment>()
