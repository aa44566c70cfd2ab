package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, the same type as CompletableTypeRef9.
 */
class CompletableTypeRef11 : TypeReference<Completable>() {
}
