/*
 * Registers the splash bindings in a Kodein module so callers resolve the presenter, use case and
 * view model by their contract interfaces. The presenter and view model bindings need an argument
 * (a view/fragment pair or a fragment), while the use case binding needs none.
 */
package com.talronor.clm.mobileapp.splash

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.splash.domain.SplashUseCase
import com.talronor.clm.mobileapp.splash.presentation.SplashPresenter
import com.talronor.clm.mobileapp.splash.presentation.SplashViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with

val splashDependency = Kodein.Module {
    // The presenter is created per view/fragment pair; its view model and event handler are resolved for them.
    bind<SplashContract.SplashPresenter>() with factory { dependency: Pair<SplashContract.SplashView, Fragment> ->
        SplashPresenter(dependency.first, instance(), with(dependency.second).instance(),
                with<Architecture.CustomView>(dependency.first).instance())
    }

    // provider builds a new SplashUseCase on each retrieval, resolving both constructor arguments
    // from the same Kodein container.
    bind<SplashContract.SplashUseCase>() with provider {
        SplashUseCase(instance(), instance())
    }

    // Each lookup must supply the fragment; the view model is obtained through viewModelOf on that
    // fragment rather than constructed here.
    bind<SplashContract.SplashViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(SplashViewModel::class.java)
    }
}
