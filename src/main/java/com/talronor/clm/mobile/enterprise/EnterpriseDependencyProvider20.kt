package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Maybe

/**
 * Maybe<Any> again, equal in type to EnterpriseDependencyProvider15.
 */
class EnterpriseDependencyProvider20 : TypeReference<Maybe<Any>>() {
}
