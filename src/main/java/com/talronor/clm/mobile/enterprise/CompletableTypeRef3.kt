package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, identical in type to CompletableTypeRef2.
 */
class CompletableTypeRef3 : TypeReference<Completable>() {
}
