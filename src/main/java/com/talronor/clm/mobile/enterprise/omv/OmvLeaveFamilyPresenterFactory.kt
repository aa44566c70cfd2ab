/*
 * Builds an OmvLeaveFamilyPresenter from a Kodein binding context and a view and fragment pair.
 * The router and the "google"-tagged analytics come from lookups with no argument. The view model
 * is resolved with the fragment as its argument, and the UI event handler with the view, so both
 * are tied to the calling screen.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave.OmvLeaveFamilyPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object OmvLeaveFamilyPresenterFactory :
    (BindingKodein, Pair<OmvHouseholdContract.OmvLeaveFamilyView, Fragment>) -> OmvLeaveFamilyPresenter {
    override fun invoke(
        kodein: BindingKodein,
        args: Pair<OmvHouseholdContract.OmvLeaveFamilyView, Fragment>
    ): OmvLeaveFamilyPresenter {
        val view = args.first
        val router = kodein.instance<Architecture.Router>()
        val fragment = args.second
        val viewModel = kodein.with(fragment).instance<OmvHouseholdContract.OmvLeaveFamilyViewModel>()
        // The explicit type argument makes Kodein match the handler factory by
        // Architecture.CustomView rather than by the concrete leave-family view type.
        val uiEventHandler = kodein.with<Architecture.CustomView>(args.first)
            .instance<Architecture.UiEventHandler>()
        val analytics = kodein.instance<ClmAnalytics>("google")
        return OmvLeaveFamilyPresenter(view, router, viewModel, uiEventHandler, analytics)
    }
}
