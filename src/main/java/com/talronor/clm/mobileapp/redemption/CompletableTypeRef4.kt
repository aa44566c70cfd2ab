package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

/**
 * Completable token again; the same type as CompletableTypeRef1.
 */
class CompletableTypeRef4 : TypeReference<Completable>()
