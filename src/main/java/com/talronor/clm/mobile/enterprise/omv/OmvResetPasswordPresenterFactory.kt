/*
 * Builds the reset-password presenter from a view and fragment pair when Kodein resolves it. The
 * view goes straight into the presenter, and the fragment serves as the argument for the view
 * model lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.OmvResetPasswordPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

internal object OmvResetPasswordPresenterFactory : (BindingKodein, Pair<OmvLoginContract.OmvResetPasswordView, Fragment>) -> OmvResetPasswordPresenter {
    override fun invoke(kodein: BindingKodein, dependency: Pair<OmvLoginContract.OmvResetPasswordView, Fragment>): OmvResetPasswordPresenter {
        // Unlike the change-password-link presenter, this one gets a UI event handler but no
        // resolver. Arguments follow the order view, view model, router, analytics tagged
        // "google", then handler.
        return OmvResetPasswordPresenter(
            dependency.first,
            kodein.with(dependency.second).instance<OmvLoginContract.OmvResetPasswordViewModel>(),
            kodein.instance<Architecture.Router>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        )
    }
}
