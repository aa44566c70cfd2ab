/*
 * Builds the permission presenter from a view and fragment pair, resolving its other collaborators
 * from Kodein on each call.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.OmvPermissionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object PermissionPresenterFactory :
    (BindingKodein, Pair<OmvProfileContract.OmvPermissionView, Fragment>) -> OmvPermissionPresenter {
    override fun invoke(bindingKodein: BindingKodein, dependency: Pair<OmvProfileContract.OmvPermissionView, Fragment>):
            OmvPermissionPresenter {
        // Arguments are positional: the view model comes from the Fragment-keyed factory, the UI
        // event handler from the binding keyed by the view as a CustomView, and analytics from the
        // instance tagged google.
        return OmvPermissionPresenter(
            dependency.first,
            bindingKodein.with<Fragment>(dependency.second).instance<OmvProfileContract.OmvPermissionViewModel>(),
            bindingKodein.instance<Architecture.Router>(),
            bindingKodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
            bindingKodein.instance<ClmAnalytics>("google")
        )
    }

}
