/*
 * Kodein token for Completable, matching the type of the other tokens.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef2 : TypeReference<Completable>() {
}
