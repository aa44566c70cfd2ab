/*
 * Kodein token for Observable<Boolean>, keeping the Boolean argument at runtime.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class BooleanObservableTypeRef1 : TypeReference<Observable<Boolean>>()
