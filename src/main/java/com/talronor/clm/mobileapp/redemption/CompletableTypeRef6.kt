/*
 * Wraps RxJava's non-generic Completable in a Kodein TypeReference type token.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef6 : TypeReference<Completable>()
