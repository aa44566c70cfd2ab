/*
 * Assembles an OmvEditProfilePresenter from a Kodein binding context and a Pair of edit-profile
 * view and hosting Fragment. Its function type matches a Kodein factory body. The navigator,
 * router, media provider, media controller and callbacks handler come from untagged container
 * lookups, and analytics comes from the binding tagged "google". The view model is produced by a
 * factory fed the Fragment. The UI event handler and the UI event resolver come from separate
 * factories, each fed the same view as a CustomView.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.OmvEditProfilePresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvEditProfilePresenterFactory :
    (BindingKodein, Pair<OmvProfileContract.OmvEditProfileView, Fragment>) -> OmvEditProfilePresenter {
    /**
     * Each lookup runs in argument order when invoke is called. If Kodein cannot find a binding,
     * it throws before the presenter exists, so a new constructor dependency needs a matching
     * binding.
     */
    override fun invoke(
        dynamicKodein: BindingKodein,
        prepared: Pair<OmvProfileContract.OmvEditProfileView, Fragment>
    ): OmvEditProfilePresenter = OmvEditProfilePresenter(
        navigator = dynamicKodein.kodein.Instance(OmvEditProfileNavigatorRef(), null),
        view = prepared.first,
        router = dynamicKodein.kodein.Instance(OmvEditProfileRouterRef(), null),
        viewModel = dynamicKodein.With(OmvEditProfileFragmentRef(), prepared.second)
            .Instance(OmvEditProfileViewModelRef(), null),
        analytics = dynamicKodein.kodein.Instance(OmvEditProfileAnalyticsRef(), "google"),
        uiEventHandler = dynamicKodein.With(OmvEditProfileCustomViewRef(), prepared.first)
            .Instance(OmvEditProfileUiEventHandlerRef(), null),
        uiEventResolver = dynamicKodein.With(OmvEditProfileResolverViewRef(), prepared.first)
            .Instance(OmvEditProfileUiEventResolverRef(), null),
        mediaProvider = dynamicKodein.kodein.Instance(OmvEditProfileMediaProviderRef(), null),
        mediaController = dynamicKodein.kodein.Instance(OmvEditProfileMediaControllerRef(), null),
        callbacksHandler = dynamicKodein.kodein.Instance(OmvEditProfileCallbacksHandlerRef(), null),
    )
}
