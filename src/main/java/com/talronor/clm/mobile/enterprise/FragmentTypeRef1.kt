package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Fragment token. FragmentTypeRef2 captures the same Fragment type.
 */
class FragmentTypeRef1 : TypeReference<Fragment>() {
}
