package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Another String token, equal in type to EnterpriseDependencyFactory37.
 */
class EnterpriseDependencyFactory39 : TypeReference<String>() {
}
