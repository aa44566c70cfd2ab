/*
 * Kodein binding function whose Observable emits a single empty list of RewardContract.Renderable
 * items and then completes, so subscribers see no rewards.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Observable

internal object EmptyRewardsProvider : (NoArgBindingKodein) -> Observable<List<RewardContract.Renderable>> {

    override fun invoke(ctx: NoArgBindingKodein): Observable<List<RewardContract.Renderable>> {
        return Observable.just( emptyList() )
    }
}
