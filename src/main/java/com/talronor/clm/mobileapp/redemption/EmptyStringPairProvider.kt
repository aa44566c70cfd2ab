/*
 * Kodein binding function whose Observable emits one Pair of two empty strings and then completes,
 * and the context is not read.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Observable

internal object EmptyStringPairProvider : (NoArgBindingKodein) -> Observable<Pair<String, String>> {

    override fun invoke(ctx: NoArgBindingKodein): Observable<Pair<String, String>> {
        return Observable.just(Pair("", ""))
    }
}
