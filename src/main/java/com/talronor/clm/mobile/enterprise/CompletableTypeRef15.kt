/*
 * Kodein Completable token, a separate class with the same captured type.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Completable

class CompletableTypeRef15 : TypeReference<Completable>()
