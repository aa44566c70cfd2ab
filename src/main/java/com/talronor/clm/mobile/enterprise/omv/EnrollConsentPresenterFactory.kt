/*
 * Assembles the enroll-consent presenter from a view and its Fragment. Router and analytics come
 * straight from the container. The view model is resolved through a With binding that takes the
 * Fragment as argument, and the UI event handler through one that takes the view.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentContract
import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object EnrollConsentPresenterFactory :
    (BindingKodein, Pair<OmvEnrollConsentContract.OmvEnrollConsentView, Fragment>) -> OmvEnrollConsentPresenter {
    override fun invoke(
        binding: BindingKodein,
        dependencies: Pair<OmvEnrollConsentContract.OmvEnrollConsentView, Fragment>
    ): OmvEnrollConsentPresenter {
        // A single cast serves every lookup below, and it throws if the binding is not a
        // KodeinAwareBase.
        val base = binding as KodeinAwareBase
        val router = base.kodein.Instance(RouterTypeReference(), null)
        val view = dependencies.first
        val viewModel =
            base.With(FragmentTypeReference(), dependencies.second).Instance(
                OmvEnrollConsentViewModelTypeReference(),
                null
            )
        val uiEventHandler = base.With(
            CustomViewTypeReference(),
            dependencies.first
        ).Instance(UiEventHandlerTypeReference(), null)
        // Only the analytics binding tagged "google" is resolved, so other tagged or untagged
        // bindings are ignored.
        val analytics = base.kodein.Instance(ClmAnalyticsTypeReference(), "google")

        // Arguments follow the constructor order: router comes after viewModel, not in resolution
        // order.
        return OmvEnrollConsentPresenter(view, viewModel, router, analytics, uiEventHandler)
    }
}
