package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Another String token, the same type as EnterpriseDependencyFactory1.
 */
class EnterpriseDependencyFactory17 : TypeReference<String>() {
}
