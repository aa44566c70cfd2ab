/*
 * Builds the enrollment confirmation presenter when Kodein resolves it with a view and fragment
 * pair. The router, a view model typed as Architecture.ViewModel<Any> and the analytics binding
 * tagged "google" come from bindings that take no argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enroll.confirmation.OmvEnrollConfirmationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object OmvEnrollConfirmationPresenterFactory: (BindingKodein, Pair<OmvEnrollContract.OmvEnrollConfirmationView, Fragment>) -> OmvEnrollConfirmationPresenter {
    override fun invoke(kodein: BindingKodein, argument: Pair<OmvEnrollContract.OmvEnrollConfirmationView, Fragment>): OmvEnrollConfirmationPresenter {
        // The arguments are positional and must follow the presenter constructor's order. The view
        // is passed directly and is also the argument for the event handler factory, so the
        // handler is built for this same view.
        return OmvEnrollConfirmationPresenter(
            argument.first,
            kodein.instance<Architecture.ViewModel<Any>>(),
            kodein.instance<Architecture.Router>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with<Architecture.CustomView>(argument.first).instance<Architecture.UiEventHandler>()
        )
    }
}
