/*
 * Kodein type token holding Maybe<Any>, keeping its type argument at runtime.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Maybe

class AnyMaybeTypeRef1 : TypeReference<Maybe<Any>>() {
}
