/*
 * Returns the comments for a reward code as an Observable from the reward use case. The use case
 * is resolved from the Kodein binding on each call.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable

internal object RewardCommentsFactory : (BindingKodein, String) -> Observable<List<Comment>> {
    override fun invoke(bindingKodein: BindingKodein, rewardCode: String): Observable<List<Comment>> {
        val useCase: RewardContract.RewardUseCase = bindingKodein.instance()
        return useCase.getRewardComments(rewardCode)
    }
}
