/*
 * Builds an OmvBiometricPermissionPresenter from a Kodein binding context and a Pair of view and
 * hosting Fragment. The object's function type matches a Kodein factory body, so the Pair arrives
 * as the factory argument. The router comes from an untagged container lookup. The view model and
 * the UI event handler come from factory bindings that are fed the Fragment and the view
 * respectively.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.biometric.OmvBiometricPermissionPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvBiometricPermissionPresenterFactory :
    (BindingKodein, Pair<OmvProfileContract.OmvBiometricPermissionView, Fragment>) -> OmvBiometricPermissionPresenter {
    /**
     * The lookups run in argument order when invoke is called, and analytics resolves only the
     * binding tagged "google". If a binding is missing, Kodein throws before the presenter is
     * constructed.
     */
    override fun invoke(
        dynamicKodein: BindingKodein,
        prepared: Pair<OmvProfileContract.OmvBiometricPermissionView, Fragment>
    ): OmvBiometricPermissionPresenter = OmvBiometricPermissionPresenter(
        view = prepared.first,
        viewModel = dynamicKodein.With(OmvBiometricPermissionFragmentRef(), prepared.second)
            .Instance(OmvBiometricPermissionViewModelRef(), null),
        router = dynamicKodein.kodein.Instance(OmvBiometricPermissionRouterRef(), null),
        analytics = dynamicKodein.kodein.Instance(OmvBiometricPermissionAnalyticsRef(), "google"),
        uiEventHandler = dynamicKodein.With(OmvBiometricPermissionCustomViewRef(), prepared.first)
            .Instance(OmvBiometricPermissionUiEventHandlerRef(), null)
    )
}
