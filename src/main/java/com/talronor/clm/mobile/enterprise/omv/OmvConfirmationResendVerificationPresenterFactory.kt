/*
 * Builds the confirmation presenter for the resend verification flow when Kodein calls this object
 * as a factory with a view and fragment pair. Each collaborator is resolved from the passed
 * container at call time, so every call yields a new presenter wired to the current bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.confirmation.OmvConfirmationResendVerificationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Creates corresponding presenter.
 */
internal object OmvConfirmationResendVerificationPresenterFactory :
    (BindingKodein, Pair<OmvLoginContract.OmvConfirmationResendVerificationView, Fragment>) -> OmvConfirmationResendVerificationPresenter {

    override fun invoke(
        dependencyContainer: BindingKodein,
        dependency: Pair<OmvLoginContract.OmvConfirmationResendVerificationView, Fragment>,
    ): OmvConfirmationResendVerificationPresenter {
        // The view from the pair is used twice: as the presenter's view, and as the with()
        // argument so the UI event handler is produced for that same view. Analytics comes from
        // the binding tagged "google".
        return OmvConfirmationResendVerificationPresenter(
            view = dependency.first,
            router = dependencyContainer.instance<Architecture.Router>(),
            analytics = dependencyContainer.instance<ClmAnalytics>("google"),
            viewModel = dependencyContainer.instance<Architecture.ViewModel<Any>>(),
            uiEventHandler = dependencyContainer.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        )
    }
}
