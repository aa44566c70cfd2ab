/*
 * Type token for Completable, keyed into Kodein through its generic supertype.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef16 : TypeReference<Completable>()
