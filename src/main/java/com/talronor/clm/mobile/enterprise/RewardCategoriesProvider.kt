package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable

/**
 * Provider that updates and provides list of [RewardCategory]
 */
internal object RewardCategoriesProvider: (NoArgBindingKodein) -> Observable<List<RewardCategory>> {
    override fun invoke(provider: NoArgBindingKodein): Observable<List<RewardCategory>> {
        // Fire-and-forget refresh. Errors are swallowed so that a failed update still leaves the
        // locally stored categories available.
        provider.kodein.instance<RewardContract.RewardUseCase>().updateRewardsCategory()
                .onErrorComplete().subscribe()
        // Emits the stored categories as they change. distinctUntilChanged() suppresses a list
        // equal to the one emitted just before it.
        return provider.kodein.instance<Architecture.LocalRepository>()
                .getObservableList(RewardCategory::class.java).distinctUntilChanged()
    }
}
