/*
 * Kodein factory binding that takes a pair of Longs and returns a Single of an empty string,
 * ignoring the pair.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.bindings.BindingKodein

import io.reactivex.Single

internal object EmptyStringFactory : (BindingKodein, Pair<Long, Long>) -> Single<String> {

    override fun invoke(ctx: BindingKodein, p2: Pair<Long, Long>): Single<String> {
        return Single.just("")
    }
}
