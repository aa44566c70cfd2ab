package com.talronor.clm.mobileapp.walkthrough

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughContract
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughPresenter
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughSecondPresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Each presenter is bound as a factory keyed by a (view, Fragment) pair, so every call builds a
 * new presenter. The view model is resolved in the Fragment's scope, and the UI event handler is
 * resolved in the view's scope.
 */
internal val walkThroughDependency: Kodein.Builder.() -> Unit = {

    bind<WalkthroughContract.WalkthroughPresenter>() with factory { pair: Pair<WalkthroughContract.WalkthroughView,
            Fragment> ->
            WalkthroughPresenter(
                    view = pair.first,
                    viewModel = with(pair.second).instance(),
                    router = instance(),
                    lcsRepository = instance(),
                    navigator = instance(),
                    clmUiEventHandler = with<Architecture.CustomView>(pair.first).instance()
            )
        }

    bind<WalkthroughContract.WalkthroughSecondPresenter>() with factory { pair: Pair<WalkthroughContract.WalkthroughSecondPresenterView,
            Fragment> ->

        WalkthroughSecondPresenter(
                view = pair.first,
                viewModel = with(pair.second).instance(),
                router = instance(),
                preferencesManager = instance(),
                navigator = instance(),
                lcsRepository = instance(),
                userManager = instance(),
                clmUiEventHandler = with(pair.first).instance(),
                licenseConfig = instance(),
                currentProgramRepository = instance(),
                talronorAppCache = instance()
        )
    }
}
