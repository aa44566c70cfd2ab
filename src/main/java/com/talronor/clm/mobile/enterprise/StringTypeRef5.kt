package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Another String token, equal in type to StringTypeRef4.
 */
class StringTypeRef5 : TypeReference<String>() {
}
