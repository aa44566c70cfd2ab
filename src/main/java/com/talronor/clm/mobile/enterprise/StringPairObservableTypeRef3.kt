/*
 * Another Observable<Pair<String, String>> token, equal by key to the others.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class StringPairObservableTypeRef3 : TypeReference<Observable<Pair<String, String>>>()
