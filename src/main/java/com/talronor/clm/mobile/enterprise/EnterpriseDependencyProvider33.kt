package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

/**
 * Type key for an Observable emitting Boolean values.
 */
class EnterpriseDependencyProvider33 : TypeReference<Observable<Boolean>>()
