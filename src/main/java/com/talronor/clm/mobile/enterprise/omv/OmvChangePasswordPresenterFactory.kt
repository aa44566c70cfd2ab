/*
 * Builds the change-password presenter inside a Kodein factory binding that takes a (view,
 * fragment) pair, resolving every other collaborator from the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvChangePasswordPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The view doubles as the Architecture.CustomView argument for the event handler and resolver
 * lookups, the fragment is the argument for the view model lookup, and analytics uses the binding
 * tagged "google".
 */
internal val omvChangePasswordPresenterFactory: BindingKodein.(Pair<OmvMemberContract.OmvChangePasswordView, Fragment>) -> OmvChangePasswordPresenter = {
    OmvChangePasswordPresenter(
        view = it.first,
        viewModel = with(it.second).instance<OmvMemberContract.OmvChangePasswordViewModel>(),
        router = instance(),
        analytics = instance("google"),
        uiEventHandler = with<Architecture.CustomView>(it.first).instance<Architecture.UiEventHandler>(),
        uiEventResolver = with<Architecture.CustomView>(it.first).instance<Architecture.UiEventResolver>()
    )
}
