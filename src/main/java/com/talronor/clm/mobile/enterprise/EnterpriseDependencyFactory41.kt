package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * String token, the same captured type as EnterpriseDependencyFactory39.
 */
class EnterpriseDependencyFactory41 : TypeReference<String>() {
}
