/*
 * A walkthrough ViewModel reads and writes two local preferences, the walkthrough-seen flag and
 * the language, through the parameters use case, and runs guest login. All three use cases are
 * pulled from the application's Kodein injector when the object is built. visitAsGuest subscribes
 * to the guest-login Completable; once it completes, the state is copied with visitAsGuest set to
 * true.
 */
package com.talronor.clm.mobile.enterprise.omv.walkthrough

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

open class OmvWalkthroughViewModel(app: Application) : BaseViewModel<OmvWalkthroughContract.OmvWalkthroughViewState>(app), OmvWalkthroughContract.OmvWalkthroughViewModel {
    /**
     * Preference keys used with parametersUseCase.
     */
    private val LANGUAGE = "LANGUAGE"
    private val WALKTHROUGH_SEEN = "WALKTHROUGH_SEEN"
    private val userUseCase: UserContract.UserUseCase = (app.injector() as KodeinAwareBase).kodein.instance<UserContract.UserUseCase>()
    private val loginUseCase: OmvLoginContract.OmvLoginUseCase = (app.injector() as KodeinAwareBase).kodein.instance<OmvLoginContract.OmvLoginUseCase>()
    /**
     * Protected so subclasses of this open class can reach other preferences.
     */
    protected val parametersUseCase: ParametersContract.ParametersUseCase = (app.injector() as KodeinAwareBase).kodein.instance<ParametersContract.ParametersUseCase>()


    override fun getDefaultViewState(): OmvWalkthroughContract.OmvWalkthroughViewState {
        return  OmvWalkthroughContract.OmvWalkthroughViewState()
    }

    override fun setWalkthroughSeen(show: String)
    {
        // Stores the given string unchanged under the walkthrough-seen key.
        parametersUseCase.setLocalPreference(WALKTHROUGH_SEEN,show)
    }

    override fun getWalkthrough(): String? {
       return parametersUseCase.getLocalPreference(WALKTHROUGH_SEEN)
    }

    override fun getLanguage():String?
    {
        return  parametersUseCase.getLocalPreference(LANGUAGE)
    }

    override fun visitAsGuest() {
        // The state changes only in onComplete, and the subscription is added to disposables.
        loginUseCase.loginAsGuest().subscribeWith(ViewModelCompletableObserver(this, onComplete = {

            state = state.copy(visitAsGuest = true)
        })).addTo(disposables)
    }
}
