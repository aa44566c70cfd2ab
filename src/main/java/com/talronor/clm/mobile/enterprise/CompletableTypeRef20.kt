/*
 * Captures Completable as a Kodein type token, like the other Completable tokens.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef20 : TypeReference<Completable>()
