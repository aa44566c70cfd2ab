package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for Long. EnterpriseDependencyFactory15 captures the identical type.
 */
class EnterpriseDependencyFactory13 : TypeReference<Long>() {
}
