package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * String token, matching the type of StringTypeRef6.
 */
class StringTypeRef2 : TypeReference<String>() {
}
