package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

/**
 * Captures Completable, the same type as BindTypeRef28.
 */
class BindTypeRef18 : TypeReference<Completable>()
