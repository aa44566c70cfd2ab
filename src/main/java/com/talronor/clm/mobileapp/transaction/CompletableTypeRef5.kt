/*
 * Kodein key for Completable, the same type CompletableTypeRef1 captures.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef5: TypeReference<Completable>()
