/*
 * Kodein provider that returns an Observable which emits the single value true and then completes.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object TrueObservableProvider : (NoArgBindingKodein) -> Observable<Boolean> {
    override fun invoke(_this: NoArgBindingKodein): Observable<Boolean> {
        return Observable.just(true)
    }
}
