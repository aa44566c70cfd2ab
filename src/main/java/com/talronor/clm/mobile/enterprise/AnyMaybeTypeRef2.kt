package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Maybe

/**
 * Same Maybe<Any> type as AnyMaybeTypeRef1.
 */
class AnyMaybeTypeRef2 : TypeReference<Maybe<Any>>() {
}
