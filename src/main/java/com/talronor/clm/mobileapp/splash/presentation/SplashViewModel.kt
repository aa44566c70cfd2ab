/*
 * Holds the splash state, which starts with changeScreen false. On construction it takes the
 * splash use case from Kodein and initialises it, then starts a timer that sets changeScreen to
 * true so the presenter navigates onward.
 */
package com.talronor.clm.mobileapp.splash.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.splash.SplashContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class SplashViewModel (app: Application) : BaseViewModel<SplashContract.State>(app), SplashContract.SplashViewModel {

    private val useCase: SplashContract.SplashUseCase

    init {
        val injector = app.injector() as KodeinAwareBase
        useCase = injector.kodein.instance()
        useCase.init()

        // Each instance starts its own timer. With DELAY at 5000, changeScreen becomes true after
        // five seconds.
        Completable.timer(SplashPresenter.DELAY, TimeUnit.MILLISECONDS).subscribeOnMainScheduler {
            setState(state.copy(changeScreen = true))
        }
    }

    override fun getDefaultViewState(): SplashContract.State = SplashContract.State(false)
}
