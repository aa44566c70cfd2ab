package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Pair<Long, Long> again, identical in type to EnterpriseDependencyFactory11.
 */
class EnterpriseDependencyFactory33 : TypeReference<Pair<Long, Long>>() {
}
