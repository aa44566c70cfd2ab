/*
 * Captures the RxJava Completable type as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableBindTypeToken: TypeReference<Completable>()
