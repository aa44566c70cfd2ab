/*
 * Captures the Completable type as a Kodein type token by subclassing TypeReference.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef6: TypeReference<Completable>()
