package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, the same type as EnterpriseDependencyProvider17 and
 * EnterpriseDependencyProvider22.
 */
class EnterpriseDependencyProvider13 : TypeReference<Completable>() {
}
