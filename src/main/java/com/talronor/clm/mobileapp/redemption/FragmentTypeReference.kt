/*
 * Captures the Fragment type as a Kodein TypeReference for binding lookups.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeReference : TypeReference<Fragment>()
