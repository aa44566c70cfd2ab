/*
 * Builds an OmvInviteListMemberPresenter for Kodein from a view and its fragment. The router, the
 * navigator and the analytics binding tagged "google" come straight from the container. The view
 * model comes from a factory binding given the fragment, and the UI event handler from one given
 * the view, so those two depend on the screen passed in.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.invite.OmvInviteListMemberPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object InviteListMemberPresenterFactory : (BindingKodein, Pair<OmvHouseholdContract.OmvInviteListMemberView, Fragment>) -> OmvInviteListMemberPresenter {
    override fun invoke(binding: BindingKodein, dependency: Pair<OmvHouseholdContract.OmvInviteListMemberView, Fragment>): OmvInviteListMemberPresenter {
        val view = dependency.first
        val router:Architecture.Router = binding.kodein.Instance(type = RouterTypeReference(), tag = null)
        // The view model binding is a factory that takes the fragment, so the second element of
        // the pair goes through With before the instance is looked up.
        val viewModel:OmvHouseholdContract.OmvInviteListMemberViewModel = binding.With(FragmentTypeReference(), dependency.second).Instance(type = object : TypeReference<OmvHouseholdContract.OmvInviteListMemberViewModel>() {}, tag = null)
        val uiEventHandler:Architecture.UiEventHandler = binding.With(CustomViewTypeReference(), dependency.first).Instance(type = UiEventHandlerTypeReference(), tag = null)
        // An anonymous TypeReference subclass keeps the NavigationScreen type argument at runtime,
        // where a plain class literal would erase it, so the lookup matches the
        // Navigator<NavigationScreen> binding exactly.
        val navigator:Architecture.Navigator<Architecture.Navigator.NavigationScreen> = binding.kodein.Instance(type = object : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>() {}, tag = null)

        // The "google" tag is part of the binding key, so an untagged lookup would look for a
        // different ClmAnalytics binding.
        val analyticsManager:ClmAnalytics = binding.kodein.Instance(type = ClmAnalyticsTypeReference(),tag = "google")
        return OmvInviteListMemberPresenter(view,router,viewModel,uiEventHandler,navigator,analyticsManager)
    }
}
