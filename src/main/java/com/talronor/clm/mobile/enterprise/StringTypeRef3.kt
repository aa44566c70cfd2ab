package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Another String token, the same type as StringTypeRef1.
 */
class StringTypeRef3 : TypeReference<String>() {
}
