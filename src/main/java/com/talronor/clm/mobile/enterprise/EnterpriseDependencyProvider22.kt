package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, the same type as EnterpriseDependencyProvider13.
 */
class EnterpriseDependencyProvider22 : TypeReference<Completable>() {
}
