/*
 * Builds the change-password-link presenter when Kodein resolves it with a view and fragment pair.
 * The view goes straight into the presenter and also serves as the argument for the event lookups.
 * The fragment serves as the argument for the view model lookup. Router and analytics come from
 * argument-free bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password.OmvChangePasswordLinkPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

internal object OmvChangePasswordLinkPresenterFactory : (BindingKodein, Pair<OmvLoginContract.OmvChangePasswordLinkView, Fragment>) -> OmvChangePasswordLinkPresenter {
    override fun invoke(kodein: BindingKodein, dependency: Pair<OmvLoginContract.OmvChangePasswordLinkView, Fragment>): OmvChangePasswordLinkPresenter {
        val view = dependency.first
        // Passing the fragment through with() asks for the binding that takes a Fragment argument,
        // so the view model lookup receives this fragment.
        val viewModel: OmvLoginContract.OmvChangePasswordLinkViewModel = kodein.with(dependency.second).instance()
        val router = kodein.instance<Architecture.Router>()
        val analytics = kodein.instance<ClmAnalytics>("google")
        // The view is typed as Architecture.CustomView so the lookup matches bindings whose
        // argument type is CustomView. Handler and resolver each take a separate lookup with the
        // same view.
        val uiEventHandler = kodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        val uiEventResolver = kodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventResolver>()
        return OmvChangePasswordLinkPresenter(view, viewModel, router, analytics, uiEventHandler, uiEventResolver)
    }
}
