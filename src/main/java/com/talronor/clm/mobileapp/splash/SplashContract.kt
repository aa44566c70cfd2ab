/*
 * Declares the splash screen's contract: a state type plus view, view model, presenter and use
 * case interfaces, each tied to the shared Architecture base types.
 */
package com.talronor.clm.mobileapp.splash

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface SplashContract {
    /**
     * changeScreen defaults to false, so a fresh State requests no screen change.
     */
    data class State (val changeScreen: Boolean = false)
    interface SplashView: Architecture.Screen<SplashPresenter>, BaseView
    interface SplashViewModel: Architecture.ViewModel<State>
    interface SplashPresenter: Architecture.Presenter
    interface SplashUseCase: Architecture.UseCase {
        fun init()
    }
}
