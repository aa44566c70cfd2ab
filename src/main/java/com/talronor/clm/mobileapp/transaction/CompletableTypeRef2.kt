package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Captures Completable, the same type as CompletableTypeRef1.
 */
class CompletableTypeRef2 : TypeReference<Completable>()
