/*
 * Builds a ChangePasswordPresenter from a pair of view and fragment for a Kodein factory binding.
 * The view goes straight to the presenter, the fragment is the argument for the view model lookup,
 * and the view is the argument for the UI event handler lookup.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.presentation.changepassword.ChangePasswordPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object ChangePasswordPresenterFactory: (BindingKodein, Pair<MemberContract.ChangePasswordView, Fragment>) -> ChangePasswordPresenter {
    /**
     * The first element is used twice, as the presenter's view and as the Architecture.CustomView
     * argument, so ChangePasswordView must be a CustomView for this to compile.
     */
    override operator fun invoke(factory: BindingKodein, dependency: Pair<MemberContract.ChangePasswordView, Fragment> ): ChangePasswordPresenter =
        ChangePasswordPresenter(
            dependency.first,
            factory.with<Fragment>(dependency.second).instance<MemberContract.ChangePasswordViewModel>(),
            factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        )
}
