/*
 * Builds the confirmation presenter for the reset password flow, invoked by Kodein as a factory
 * taking the container plus a view and fragment pair. Router, analytics and view model are
 * resolved fresh from the container on each call.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.presentation.reset_password.confirmation.OmvConfirmationResetPasswordPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Creates corresponding presenter.
 */
internal object OmvConfirmationResetPasswordPresenterFactory :
    (BindingKodein, Pair<OmvLoginContract.OmvConfirmationResetPasswordView, Fragment>) -> OmvConfirmationResetPasswordPresenter {

    override fun invoke(
        dependencyContainer: BindingKodein,
        dependency: Pair<OmvLoginContract.OmvConfirmationResetPasswordView, Fragment>,
    ): OmvConfirmationResetPasswordPresenter {
        // Passing the view through with() makes Kodein pick the UI event handler factory binding
        // keyed by a CustomView argument, so the handler acts on this screen's view. Analytics
        // uses the binding tagged "google" rather than an untagged one.
        return OmvConfirmationResetPasswordPresenter(
            view = dependency.first,
            router = dependencyContainer.instance<Architecture.Router>(),
            analytics = dependencyContainer.instance<ClmAnalytics>("google"),
            viewModel = dependencyContainer.instance<Architecture.ViewModel<Any>>(),
            uiEventHandler = dependencyContainer.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        )
    }
}
