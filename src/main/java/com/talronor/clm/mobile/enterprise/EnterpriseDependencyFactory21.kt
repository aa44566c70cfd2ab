package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Fragment token. EnterpriseDependencyFactory23 captures the same Fragment type.
 */
class EnterpriseDependencyFactory21 : TypeReference<Fragment>() {
}
