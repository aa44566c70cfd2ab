package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

/**
 * Plain Completable token; CompletableTypeRef2, 55, 56 and 81 share this type.
 */
class CompletableTypeRef1 : TypeReference<Completable>()
