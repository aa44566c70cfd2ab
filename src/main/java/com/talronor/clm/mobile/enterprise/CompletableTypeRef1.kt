/*
 * Kodein type token for Completable, used to key a Completable binding.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef1: TypeReference<Completable>()
