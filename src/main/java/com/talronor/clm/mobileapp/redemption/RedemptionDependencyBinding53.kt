package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

/**
 * Plain Completable token; RedemptionDependencyBinding54, 55, 56 and 81 share this type.
 */
class RedemptionDependencyBinding53 : TypeReference<Completable>()
