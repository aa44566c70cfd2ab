/*
 * Fourth token for Observable<Pair<String, String>>; all four key alike.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class StringPairObservableTypeRef4 : TypeReference<Observable<Pair<String, String>>>()
