/*
 * Subclassing TypeReference keeps Completable available as a runtime type token for Kodein.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef7: TypeReference<Completable>()
