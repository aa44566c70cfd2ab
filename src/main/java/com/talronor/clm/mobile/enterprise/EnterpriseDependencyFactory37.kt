package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * String token, the same captured type as EnterpriseDependencyFactory1.
 */
class EnterpriseDependencyFactory37 : TypeReference<String>() {
}
