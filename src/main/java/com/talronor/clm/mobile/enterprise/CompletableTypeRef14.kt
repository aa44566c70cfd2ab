/*
 * Captures the Completable type for a Kodein binding or lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef14 : TypeReference<Completable>()
