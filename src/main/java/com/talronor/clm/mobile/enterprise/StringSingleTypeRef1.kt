/*
 * Kodein type token capturing Single<String> as a complete binding key.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Single

class StringSingleTypeRef1 : TypeReference<Single<String>>() {
}
