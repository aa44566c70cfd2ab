/*
 * Registers the walkthrough bindings in a Kodein module. The presenter factory takes a view paired
 * with its fragment. The fragment is the context for looking up the view model, and the view is
 * the context for looking up the UI event handler. The router, repository and navigator come from
 * unscoped bindings.
 */
package com.talronor.clm.mobileapp.walkthrough

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughContract
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughPresenter
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

val walkThroughDependency = Kodein.Module {

    // Each call builds a new presenter. The same pair.first object is passed as the view and as
    // the context for the uiEventHandler lookup.
    bind<WalkthroughContract.WalkthroughPresenter>() with factory { pair: Pair<WalkthroughContract.WalkthroughView,
            Fragment> ->
            WalkthroughPresenter(
                    view = pair.first,
                    viewModel = with(pair.second).instance(),
                    router = instance(),
                    repository = instance(),
                    navigator = instance(),
                    uiEventHandler = with<Architecture.CustomView>(pair.first).instance()
            )
        }

    // The presenter's with(pair.second).instance() call resolves through this binding, so the view
    // model is obtained through viewModelOf on the presenter's own fragment.
    bind<WalkthroughContract.WalkthroughViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(WalkthroughViewModel::class.java)
    }
}
