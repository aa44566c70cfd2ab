/*
 * Supplies an Observable of reward categories that emits one empty list and then completes.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object RewardCategoryListObservableProvider : (NoArgBindingKodein) -> Observable<List<RewardCategory>> {
    override fun invoke(binding: NoArgBindingKodein): Observable<List<RewardCategory>> {
        // emptyList takes its element type from the declared return type. Subscribers get the
        // empty list followed by completion, never an error.
        return Observable.just(emptyList())
    }
}
