package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object RewardCategoriesBinding : (NoArgBindingKodein) -> Observable<List<RewardCategory>> {
    override fun invoke(provider: NoArgBindingKodein): Observable<List<RewardCategory>> {
        // Refresh categories in the background, ignoring errors; the local store is observed below
        (provider as KodeinAwareBase).kodein.Instance(RewardUseCaseTypeReference(), null)
            .updateRewardsCategory()
            .onErrorComplete()
            .subscribe()
        // The cast above smart-casts provider, so kodein is accessible here. distinctUntilChanged drops a
        // list equal to the one emitted just before it.
        return (provider.kodein.Instance(LocalRepositoryTypeReference(), null))
            .getObservableList(RewardCategory::class.java)
            .distinctUntilChanged()
    }
}
