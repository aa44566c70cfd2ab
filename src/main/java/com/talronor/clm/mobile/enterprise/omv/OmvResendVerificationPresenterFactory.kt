/*
 * Builds the presenter for the resend verification account flow when Kodein calls this object with
 * the container and a view and fragment pair. Unlike the confirmation factories, it also uses the
 * fragment from the pair as a lookup argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.presentation.resend_verification.OmvResendVerificationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Creates presenter used for resend verification account flow.
 */
internal object OmvResendVerificationPresenterFactory :
    (BindingKodein, Pair<OmvLoginContract.OmvResendVerificationView, Fragment>) -> OmvResendVerificationPresenter {

    override fun invoke(
        dependencyContainer: BindingKodein,
        dependency: Pair<OmvLoginContract.OmvResendVerificationView, Fragment>,
    ): OmvResendVerificationPresenter {
        // The view model is looked up with the fragment as argument, so a Fragment-keyed factory
        // binding supplies it. The UI event handler is looked up with the view as argument, and
        // analytics through the "google" tag.
        return OmvResendVerificationPresenter(
            view = dependency.first,
            viewModel = dependencyContainer.with(dependency.second).instance<OmvLoginContract.OmvResendVerificationViewModel>(),
            router = dependencyContainer.instance<Architecture.Router>(),
            analytics = dependencyContainer.instance<ClmAnalytics>("google"),
            uiEventHandler = dependencyContainer.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
        )
    }
}
