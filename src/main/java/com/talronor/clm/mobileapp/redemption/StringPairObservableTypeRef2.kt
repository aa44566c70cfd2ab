/*
 * Same Observable<Pair<String, String>> key as StringPairObservableTypeRef1, as another class.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class StringPairObservableTypeRef2 : TypeReference<Observable<Pair<String, String>>>()
