package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

/**
 * Completable token again; the same type as RedemptionDependencyBinding53.
 */
class RedemptionDependencyBinding55 : TypeReference<Completable>()
