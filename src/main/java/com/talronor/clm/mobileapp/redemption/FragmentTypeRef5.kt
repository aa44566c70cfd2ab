/*
 * Captures androidx Fragment as a Kodein type token, the same type as FragmentTypeRef1.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef5 : TypeReference<Fragment>() {}
