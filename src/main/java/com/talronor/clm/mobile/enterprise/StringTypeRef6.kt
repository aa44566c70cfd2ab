package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * String token, the same captured type as StringTypeRef5.
 */
class StringTypeRef6 : TypeReference<String>() {
}
