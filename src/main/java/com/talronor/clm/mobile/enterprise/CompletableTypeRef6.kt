/*
 * Completable captured as a Kodein token, one class among several alike.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef6 : TypeReference<Completable>() {
}
