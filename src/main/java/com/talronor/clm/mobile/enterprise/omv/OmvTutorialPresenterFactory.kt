/*
 * Creates an OmvTutorialPresenter for a Kodein factory binding whose argument pairs the tutorial
 * view with a Fragment. The view becomes the presenter's view and is also the argument used to
 * resolve the UI event handler. The remaining collaborators come from plain container lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.tutorial.OmvTutorialContract
import com.talronor.clm.mobile.enterprise.omv.tutorial.OmvTutorialPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvTutorialPresenterFactory : (BindingKodein, Pair<OmvTutorialContract.OmvTutorialView, Fragment>) -> OmvTutorialPresenter {

    override fun invoke(kodein: BindingKodein, dependency: Pair<OmvTutorialContract.OmvTutorialView, Fragment>): OmvTutorialPresenter {

        // Because the view is passed as an Architecture.CustomView argument, the view type must be
        // a CustomView. Analytics is taken from the binding tagged "google", so an untagged
        // ClmAnalytics binding would not match.
        return OmvTutorialPresenter(dependency.first,
                kodein.instance<Architecture.ViewModel<Any?>>(),
                kodein.instance<Architecture.Router>(),
                kodein.instance<ClmAnalytics>(tag = "google"),
                kodein.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        )
    }
}
