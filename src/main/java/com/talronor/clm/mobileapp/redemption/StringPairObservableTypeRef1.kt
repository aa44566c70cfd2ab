/*
 * Kodein key for Observable<Pair<String,String>>, keeping the nested type arguments that erasure
 * would drop.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

import kotlin.Pair

class StringPairObservableTypeRef1 : TypeReference<Observable<Pair<String,String>>>()
