/*
 * Kodein token capturing Completable, one of several tokens for this type.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef13 : TypeReference<Completable>()
