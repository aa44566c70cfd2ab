/*
 * Completable type token for Kodein; its type equals the other Completable tokens.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef12 : TypeReference<Completable>()
