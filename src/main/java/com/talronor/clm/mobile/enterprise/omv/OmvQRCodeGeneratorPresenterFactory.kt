/*
 * Kodein factory that assembles an OmvQRCodeGeneratorPresenter from a (screen, Fragment) pair. It
 * takes the view model tied to the Fragment and gets the router, analytics and UI event handler
 * from the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorContract
import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

internal object OmvQRCodeGeneratorPresenterFactory : (BindingKodein, Pair<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorScreen, Fragment>) -> OmvQRCodeGeneratorPresenter {
    override fun invoke(kodein: BindingKodein, dependency: Pair<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorScreen, Fragment>): OmvQRCodeGeneratorPresenter {
        // The pair's first element is used twice: as the presenter's screen and, typed as
        // Architecture.CustomView, as the argument for the UiEventHandler lookup. The second
        // element supplies the Fragment for the view model. Analytics uses the ClmAnalytics
        // binding registered under the "google" tag.
        return OmvQRCodeGeneratorPresenter(dependency.first, kodein.with(dependency.second).instance<OmvQRCodeGeneratorContract.OmvQRCodeGeneratorViewModel>(), kodein.instance<Architecture.Router>(), kodein.instance<ClmAnalytics>("google"), kodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>())
    }
}
