/*
 * Completable captured as a Kodein type token for binding lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef19 : TypeReference<Completable>()
