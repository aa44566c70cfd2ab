/*
 * Kodein type token for Completable, read from its generic supertype.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef4 : TypeReference<Completable>() {
}
