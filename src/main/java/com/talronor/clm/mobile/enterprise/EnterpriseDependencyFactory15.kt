package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Same captured type as EnterpriseDependencyFactory13: a separate class with an equal Long
 * argument.
 */
class EnterpriseDependencyFactory15 : TypeReference<Long>() {
}
