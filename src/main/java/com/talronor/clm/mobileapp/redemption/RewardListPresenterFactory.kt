/*
 * Two Kodein factory bindings build a RewardListPresenter from a (view, fragment) pair and differ
 * only in which view-model binding they request. The view goes straight into the presenter, the
 * second argument is resolved by its inferred parameter type, the view model comes from a factory
 * binding fed the fragment, and the event handler from a factory binding fed the view typed as a
 * plain CustomView.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object RewardListPresenterFactory :
    (BindingKodein, Pair<RewardContract.RewardsListView, Fragment>) -> RewardListPresenter {
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<RewardContract.RewardsListView, Fragment>
    ): RewardListPresenter {
        // Arguments follow the presenter constructor's order; the untyped instance() call takes
        // its type from the second parameter.
        return RewardListPresenter(
            dependency.first,
            factory.instance(),
            factory.with(dependency.second).instance<RewardContract.RewardListViewModel>(),
            // the event handler is bound with the view as a plain custom view
            factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        )
    }
}

// The donations variant: its view model is the one bound under "DONATIONS_TAG".
internal object DonationsListPresenterFactory :
        (BindingKodein, Pair<RewardContract.RewardsListView, Fragment>) -> RewardListPresenter {

    /**
     * Same assembly as above, except the view model is looked up under the tag string, so a
     * binding with that tag must exist.
     */
    override fun invoke(
            bindingKodein: BindingKodein,
            dependency: Pair<RewardContract.RewardsListView, Fragment>
    ): RewardListPresenter =
            RewardListPresenter(
                    dependency.first,
                    bindingKodein.instance(),
                    bindingKodein.with(dependency.second)
                            .instance<RewardContract.RewardListViewModel>(tag = "DONATIONS_TAG"),
                    bindingKodein.with<Architecture.CustomView>(dependency.first)
                            .instance<Architecture.UiEventHandler>()
            )
}
