/*
 * Creates a DashboardPresenter for a dashboard view and its Fragment, and resolves the other
 * dependencies from Kodein.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object DashboardPresenterFactory :
    (BindingKodein, Pair<DashboardContract.DashboardView, Fragment>) -> DashboardPresenter {
    override fun invoke(
        kodein: BindingKodein,
        arg: Pair<DashboardContract.DashboardView, Fragment>
    ): DashboardPresenter {
        // The Fragment is the argument for one factory binding and the view, typed as
        // Architecture.CustomView, for another; the third argument comes from a plain binding.
        return DashboardPresenter(
            arg.first,
            kodein.with(arg.second).instance(),
            kodein.instance(),
            kodein.with<Architecture.CustomView>(arg.first).instance()
        )
    }
}
