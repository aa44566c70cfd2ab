/*
 * Same Observable<Pair<String, String>> key as StringPairObservableTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class StringPairObservableTypeRef2 : TypeReference<Observable<Pair<String, String>>>()
