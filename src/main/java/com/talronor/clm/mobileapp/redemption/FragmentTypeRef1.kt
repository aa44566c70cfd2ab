/*
 * Wraps androidx Fragment in a Kodein TypeReference so it can serve as a type token.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef1 : TypeReference<Fragment>() {}
