package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, the same type as CompletableTypeRef4 and the other Completable
 * tokens.
 */
class CompletableTypeRef5 : TypeReference<Completable>() {
}
