package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same Context type as EnterpriseDependencyFactory29, in its own token class.
 */
class EnterpriseDependencyFactory31 : TypeReference<Context>() {
}
