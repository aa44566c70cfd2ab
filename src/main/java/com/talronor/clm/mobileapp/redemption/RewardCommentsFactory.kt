/*
 * Ignores both the Kodein and the reward code, returning an Observable that emits a single empty
 * comment list, then completes.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Observable

internal object RewardCommentsFactory : (BindingKodein, String) -> Observable<List<Comment>> {
    override fun invoke(factory: BindingKodein, rewardCode: String): Observable<List<Comment>> =
            Observable.just(listOf())
}
