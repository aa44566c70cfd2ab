/*
 * Kodein factory that builds a RewardDetailsPresenter from a pair of details view and fragment.
 * The router, the navigator and the analytics bound under the tag "google" come straight from the
 * container. The view model is resolved with the fragment as the factory argument. The UI event
 * handler is resolved with the view as an Architecture.CustomView argument. Each lookup uses a
 * named type token, so the binding's declared type must match that token exactly.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardDetailsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

import kotlin.Pair

internal object RewardDetailsPresenterFactory : (BindingKodein, Pair<RewardContract.RewardDetailsView, Fragment>) -> RewardDetailsPresenter {
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<RewardContract.RewardDetailsView, Fragment>
    ): RewardDetailsPresenter {
        // Unlike the comment presenter, the router comes first and the view second here. Kodein
        // throws if no ClmAnalytics is bound under the "google" tag.
        return RewardDetailsPresenter(
            factory.kodein.Instance(RewardDetailsPresenterRouterRef()),
            dependency.first,
            factory.kodein.Instance(RewardDetailsPresenterNavigatorRef()),
            factory.With(RewardDetailsPresenterFragmentRef(), dependency.second).Instance(RewardDetailsPresenterModelRef()),
            factory.kodein.Instance(RewardDetailsPresenterClmAnalyticsRef(), "google"),
            factory.With(RewardDetailsPresenterCustomViewRef(), dependency.first).Instance(RewardDetailsPresenterHandlerRef())
        )
    }
}
