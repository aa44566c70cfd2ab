/*
 * Builds an OmvMemberDetailsPresenter from a member-details view and its fragment, resolving each
 * collaborator from Kodein inside the named constructor arguments. The router and the
 * "google"-tagged analytics come from the container directly. The view model comes from a factory
 * given the fragment, and the UI event handler from a factory given the view, typed as
 * Architecture.CustomView.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.OmvMemberDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MemberDetailsPresenterFactory : (BindingKodein, Pair<OmvHouseholdContract.OmvMemberDetailsView, Fragment>) -> OmvMemberDetailsPresenter {
    override fun invoke(
        binding: BindingKodein,
        dependency: Pair<OmvHouseholdContract.OmvMemberDetailsView, Fragment>
    ): OmvMemberDetailsPresenter {
        return OmvMemberDetailsPresenter(
            view = dependency.first ,
            router = binding.kodein.Instance(type = object :  TypeReference<Architecture.Router>() {}, tag = null),
            viewModel = binding.With(object : TypeReference<Fragment>() {}, dependency.second).Instance(tag = null, type = object : TypeReference<OmvHouseholdContract.OmvMemberDetailsViewModel>() {}),
            uiEventHandler = binding.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(tag = null, type = object : TypeReference<Architecture.UiEventHandler>() {}),
            analytics = binding.kodein.Instance(type = object : TypeReference<ClmAnalytics>() {},tag = "google")
        )
    }

}
