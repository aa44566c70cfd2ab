/*
 * Builds the member list presenter for Kodein from a view and its fragment, resolving its other
 * collaborators, including a navigator, from the binding context in constructor order.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.member.OmvMemberListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvMemberListPresenterProvider :
    (BindingKodein, Pair<OmvHouseholdContract.OmvMemberListView, Fragment>) -> OmvMemberListPresenter {

    override fun invoke(
        binding: BindingKodein,
        dependency: Pair<OmvHouseholdContract.OmvMemberListView, Fragment>
    ): OmvMemberListPresenter {
        // The fragment and view are factory arguments, with the view keyed as
        // Architecture.CustomView; the navigator's parameterised Navigator type is given
        // explicitly so that exact type is the lookup key.
        return OmvMemberListPresenter(
            dependency.first,
            binding.instance(),
            binding.with(dependency.second).instance(),
            binding.with<Architecture.CustomView>(dependency.first).instance(),
            binding.instance(tag = "google"),
            binding.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
        )
    }
}
