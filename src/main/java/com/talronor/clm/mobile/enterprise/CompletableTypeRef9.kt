package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Completable token, the same type as CompletableTypeRef10 and
 * CompletableTypeRef11.
 */
class CompletableTypeRef9 : TypeReference<Completable>() {
}
