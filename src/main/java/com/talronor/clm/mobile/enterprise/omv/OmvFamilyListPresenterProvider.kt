/*
 * Builds the family list presenter for Kodein from a view and its fragment, resolving the
 * presenter's other collaborators from the binding context and passing them in constructor order.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.OmvFamilyListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvFamilyListPresenterProvider :
    (BindingKodein, Pair<OmvHouseholdContract.OmvFamilyListView, Fragment>) -> OmvFamilyListPresenter {

    override fun invoke(
        binding: BindingKodein,
        dependency: Pair<OmvHouseholdContract.OmvFamilyListView, Fragment>
    ): OmvFamilyListPresenter {
        // Each instance() takes its type from the constructor parameter at that position, so
        // reordering arguments changes the lookup; the fragment and view are factory arguments,
        // with the view keyed as Architecture.CustomView.
        return OmvFamilyListPresenter(
            dependency.first,
            binding.instance(),
            binding.with(dependency.second).instance(),
            binding.with<Architecture.CustomView>(dependency.first).instance(),
            binding.instance(tag = "google")
        )
    }
}
