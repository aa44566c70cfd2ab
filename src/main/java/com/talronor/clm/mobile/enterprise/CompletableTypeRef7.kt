package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, identical in type to CompletableTypeRef6.
 */
class CompletableTypeRef7 : TypeReference<Completable>() {
}
