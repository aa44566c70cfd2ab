package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Maybe

/**
 * Same Maybe<Any> type as EnterpriseDependencyProvider11.
 */
class EnterpriseDependencyProvider15 : TypeReference<Maybe<Any>>() {
}
