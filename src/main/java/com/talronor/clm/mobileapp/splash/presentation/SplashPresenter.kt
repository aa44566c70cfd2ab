/*
 * Moves the app past the splash screen. BasePresenter delivers each splash state here, and once
 * the view model sets changeScreen, this presenter asks the router for the next screen.
 */
package com.talronor.clm.mobileapp.splash.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.splash.SplashContract

class SplashPresenter(val view: SplashContract.SplashView,
                      val router: Architecture.Router,
                      viewModel: SplashContract.SplashViewModel,
                      uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<SplashContract.State, SplashContract.SplashViewModel>(viewModel, uiEventHandler),
        SplashContract.SplashPresenter {

    companion object {
        // How long the splash screen stays visible, in milliseconds
        val DELAY = 5000L
    }

    override fun onViewStateChanged(state: SplashContract.State) {
        // A state with changeScreen false is ignored, so the default state keeps the splash
        // visible until the timer fires.
        if (state.changeScreen)
            router.nextScreen()
    }
}
