package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, identical in type to EnterpriseDependencyFactory36.
 */
class EnterpriseDependencyFactory38 : TypeReference<Completable>() {
}
