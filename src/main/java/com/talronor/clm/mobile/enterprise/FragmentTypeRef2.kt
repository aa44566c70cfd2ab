package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same Fragment type as FragmentTypeRef1, held in a separate token class.
 */
class FragmentTypeRef2 : TypeReference<Fragment>() {
}
