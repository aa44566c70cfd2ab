package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Captures Completable, the same type as BindTypeRef18.
 */
class BindTypeRef28 : TypeReference<Completable>()
