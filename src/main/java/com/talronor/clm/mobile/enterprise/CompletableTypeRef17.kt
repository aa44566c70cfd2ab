/*
 * Captures Completable for Kodein; only the class differs from its siblings.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef17 : TypeReference<Completable>()
