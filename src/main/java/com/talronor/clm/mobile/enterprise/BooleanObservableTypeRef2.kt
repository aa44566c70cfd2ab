/*
 * Captures Observable<Boolean> as a Kodein type token that survives erasure.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class BooleanObservableTypeRef2 : TypeReference<Observable<Boolean>>()
