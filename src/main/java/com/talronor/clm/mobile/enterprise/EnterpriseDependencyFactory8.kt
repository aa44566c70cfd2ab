package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, identical in type to EnterpriseDependencyFactory4.
 */
class EnterpriseDependencyFactory8 : TypeReference<Completable>() {
}
