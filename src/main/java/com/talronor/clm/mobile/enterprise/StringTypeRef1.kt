/*
 * Kodein type token for plain String, shared by StringTypeRef1 through 6.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

class StringTypeRef1 : TypeReference<String>() {
}
