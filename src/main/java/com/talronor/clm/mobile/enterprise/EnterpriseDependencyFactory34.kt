package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, the same type as EnterpriseDependencyFactory18 and the other Completable
 * tokens.
 */
class EnterpriseDependencyFactory34 : TypeReference<Completable>() {
}
