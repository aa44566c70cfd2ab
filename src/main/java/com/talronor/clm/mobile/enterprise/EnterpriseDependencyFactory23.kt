package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same Fragment type as EnterpriseDependencyFactory21, held in a separate token class.
 */
class EnterpriseDependencyFactory23 : TypeReference<Fragment>() {
}
