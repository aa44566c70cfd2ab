/*
 * Captures the Fragment type as a Kodein TypeReference for bindings.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeReference: TypeReference<Fragment>()
