/*
 * Kodein type token that captures Completable, the same type as CompletableTypeRef3.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef4: TypeReference<Completable>()
