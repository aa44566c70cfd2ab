package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

/**
 * Completable token; the same type as RedemptionDependencyBinding53.
 */
class RedemptionDependencyBinding81 : TypeReference<Completable>()
