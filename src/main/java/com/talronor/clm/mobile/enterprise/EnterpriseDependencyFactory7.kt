package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * String token, matching the type of EnterpriseDependencyFactory41.
 */
class EnterpriseDependencyFactory7 : TypeReference<String>() {
}
