/*
 * Kodein type token for Completable, read from the generic supertype.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef18 : TypeReference<Completable>()
