/*
 * Builds the main enrollment presenter from a view and fragment pair handed in by Kodein. The
 * fragment is the argument for the view model lookup, and the view is the argument for the UI
 * event handler, which ties both to the screen being shown. The scanner presenter, media provider,
 * router, tagged analytics and callbacks handler come from bindings that take no argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object OmvEnrollPresenterFactory : (BindingKodein, Pair<OmvEnrollContract.OmvEnrollView, Fragment>) -> OmvEnrollPresenter {

    override fun invoke(kodein: BindingKodein, argument: Pair<OmvEnrollContract.OmvEnrollView, Fragment>): OmvEnrollPresenter {
        // The view model lookup uses a binding that takes the fragment as its argument, unlike the
        // confirmation presenter's view model.
        return OmvEnrollPresenter(
            argument.first,
            kodein.with(argument.second).instance<OmvEnrollContract.OmvEnrollViewModel>(),
            kodein.instance<Architecture.Router>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with<Architecture.CustomView>(argument.first).instance<Architecture.UiEventHandler>(),
            kodein.instance<MediaContract.MlScannerPresenter>(),
            kodein.instance<MediaContract.MediaProvider>(),
            kodein.instance<Architecture.CLMCallbacksHandler>()
        )
    }

}
