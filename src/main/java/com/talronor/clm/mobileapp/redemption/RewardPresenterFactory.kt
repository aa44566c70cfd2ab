/*
 * Two Kodein factories build a RewardPresenter from a pair of rewards view and fragment, one for
 * rewards and one for donations. Both pass the view, a router, a view model resolved with the
 * fragment as argument, and a UI event handler resolved with the view as an
 * Architecture.CustomView. Both also pass the "google" analytics and a search component tag. The
 * rewards factory names every type through explicit type tokens. The donations factory lets the
 * reified instance() and with() infer types from the constructor's parameter types.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

import kotlin.Pair
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object RewardPresenterFactory : (BindingKodein, Pair<RewardContract.RewardsView, Fragment>) -> RewardPresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<RewardContract.RewardsView, Fragment>): RewardPresenter {
        // The view model lookup has no tag, and the presenter gets COMPONENT_TAG as its search
        // component tag.
        return RewardPresenter(
            dependency.first,
            factory.kodein.Instance(RouterReference()),
            factory.With(object : TypeReference<Fragment>() {}, dependency.second).Instance(RewardViewModelReference()),
            factory.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(UiEventHandlerReference()),
            factory.kodein.Instance(RewardPresenterClmAnalyticsRef(), "google"),
            RewardSearchComponentModel.COMPONENT_TAG
        )
    }
}

// The donations variant of the rewards presenter.
internal object DonationsPresenterFactory :
    (BindingKodein, Pair<RewardContract.RewardsView, Fragment>) -> RewardPresenter {

    /**
     * The view model lookup uses the tag "DONATIONS_TAG", so it needs a separately tagged binding,
     * and the presenter gets COMPONENT_TAG_DONATIONS. with(dependency.second) takes Fragment as
     * its argument type from the pair's static type. The handler call spells out CustomView,
     * because the view's own type would not match that binding.
     */
    override fun invoke(
        kodeinContext: BindingKodein,
        dependency: Pair<RewardContract.RewardsView, Fragment>
    ): RewardPresenter =
        RewardPresenter(
            dependency.first,
            kodeinContext.instance(),
            kodeinContext.with(dependency.second).instance(tag = "DONATIONS_TAG"),
            kodeinContext.with<Architecture.CustomView>(dependency.first).instance(),
            kodeinContext.instance(tag = "google"),
            RewardSearchComponentModel.COMPONENT_TAG_DONATIONS
        )
}
