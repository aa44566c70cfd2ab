/*
 * Kodein type token for Completable; subclassing keeps the type argument readable at runtime.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef3: TypeReference<Completable>()
