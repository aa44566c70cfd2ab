package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * String token, the same captured type as StringTypeRef1.
 */
class StringTypeRef4 : TypeReference<String>() {
}
