package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Maybe

/**
 * Maybe<Any> again, equal in type to AnyMaybeTypeRef2.
 */
class AnyMaybeTypeRef3 : TypeReference<Maybe<Any>>() {
}
