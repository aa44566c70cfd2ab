package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

/**
 * Context token. EnterpriseDependencyFactory31 captures the same Context type.
 */
class EnterpriseDependencyFactory29 : TypeReference<Context>() {
}
