/*
 * Captures Completable as a Kodein token for keyed binding lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef10 : TypeReference<Completable>() {
}
