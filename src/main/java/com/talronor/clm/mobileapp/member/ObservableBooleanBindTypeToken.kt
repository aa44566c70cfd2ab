/*
 * Captures Observable<Boolean> so that its Boolean type argument survives erasure.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class ObservableBooleanBindTypeToken: TypeReference<Observable<Boolean>>()
