package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Captures Completable, the same type as CompletableTypeRef2.
 */
class CompletableTypeRef1 : TypeReference<Completable>()
