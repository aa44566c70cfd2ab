package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

/**
 * Completable token; the same type as CompletableTypeRef1.
 */
class CompletableTypeRef5 : TypeReference<Completable>()
