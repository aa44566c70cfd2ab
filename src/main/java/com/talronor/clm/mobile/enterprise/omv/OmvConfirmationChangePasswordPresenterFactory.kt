/*
 * Builds the confirmation change-password presenter for a factory binding whose argument pairs the
 * view with a Fragment. The view is passed straight in. The view model, router and analytics come
 * from Kodein, and the custom view dependency is resolved with the view as its factory argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobile.enterprise.omv.member.presentation.OmvConfirmationChangePasswordPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvConfirmationChangePasswordPresenterFactory :
    (BindingKodein, Pair<OmvMemberContract.OmvConfirmationChangePasswordView, Fragment>) -> OmvConfirmationChangePasswordPresenter {

    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<OmvMemberContract.OmvConfirmationChangePasswordView, Fragment>
    ) = OmvConfirmationChangePasswordPresenter(
        dependency.first,
        kodein.instance<Architecture.ViewModel<Any>>(),
        kodein.instance<Architecture.Router>(),
        kodein.instance<ClmAnalytics>("google"),
        kodein.with<Architecture.CustomView>(dependency.first).instance()
    )
}
