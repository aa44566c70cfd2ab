/*
 * Drives the walkthrough screen. On start it subscribes to the view's button streams and records
 * whether the user opened the login or the register bottom layout. It then turns an email or
 * social button press into a route change or a view-model login or enroll call that matches that
 * choice. Settings, language and program dialogs open through the navigator with this presenter as
 * their listener, and the user's choices flow back into the view model. View-state changes are
 * rendered to the view, and social success results are routed onward.
 */
package com.talronor.clm.mobileapp.walkthrough.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.SocialEnrollResult
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.SocialLoginResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.settings.WalkthroughDictionaryDialog
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughContract.WalkthroughViewModel
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughContract.WalkthroughViewRoute
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughContract.WalkthroughViewRoute.LOGIN
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughContract.WalkthroughViewRoute.REGISTER
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughContract.WalkthroughViewState
import io.reactivex.rxkotlin.addTo

open class WalkthroughPresenter(private val view: WalkthroughContract.WalkthroughView,
                                viewModel: WalkthroughViewModel,
                                private val router: Router,
                                private val repository: LocalRepository,
                                private val navigator: Navigator<Navigator.NavigationScreen>,
                                uiEventHandler: UiEventHandler)
    : BasePresenter<WalkthroughViewState, WalkthroughViewModel>(viewModel, uiEventHandler),
        WalkthroughContract.WalkthroughPresenter , WalkthroughProgramDialog.Listener ,
        WalkthroughDictionaryDialog.Listener , BasicSettingsDialog.Listener {

    /**
     * Stored only by showSettings. openLanguageDialog and openProgramDialog dereference it with
     * !!, so calling either before showSettings throws a NullPointerException.
     */
    protected var state : WalkthroughViewState ?= null
    /**
     * The bottom layout the user opened last: LOGIN, REGISTER or null. Every email or social press
     * handler resets it to null, so one login or register choice drives at most one press.
     */
    private var walkthroughBottomLayoutState : WalkthroughViewRoute ?= null



    override fun showSettings( state : WalkthroughViewState) {
        this.state = state
        // The settings dialog gets the current program and language names and reports back through
        // this presenter's listener callbacks.
        navigator.showCLMDialog(BasicSettingsDialog.getInstance(this,
                                state.selectedProgramName, state.selectedLanguageName))
    }

    override fun openLanguageDialog() {
        // Needs state from showSettings. The language list falls back to an empty list, but the
        // selected code is read with !!.
        navigator.showCLMDialog(WalkthroughDictionaryDialog
                .getInstance(state?.languageList ?: listOf(), state!!.selectedLanguageCode, this))
    }

    override fun openProgramDialog() {
        navigator.showCLMDialog(WalkthroughProgramDialog.getInstance(
                state!!.programList, state!!.selectedProgramId, this))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun subscribeOnStart() {

        // Every subscription in this method is added to disposables, the container inherited from
        // BasePresenter.
        view.cancelPressed()
                .subscribe { view.hideBottomLayout() }.addTo(disposables)

        // Login and register subscriptions live in open methods so a subclass can replace how
        // those presses are handled.
        loginPressed()

        registerPressed()

        view.emailPressed()
                .subscribe { routeToNextScreen() }.addTo(disposables)

        view.twitterPressed()
                .subscribe { doOnTwitterPressed() }.addTo(disposables)

        view.facebookPressed()
                .subscribe { doOnFacebookPressed() }.addTo(disposables)

        view.googlePressed()
                .subscribe { doOnGooglePressed() }.addTo(disposables)

        // doOnNext runs before the subscriber for each emission, so all stored data except
        // LocalPreferences is removed before the guest route is taken.
        view.visitAsGuestPressed()
                .doOnNext { repository.removeAllDataExcept(LocalPreferences::class.java) }
                .subscribe { router.nextScreen(WalkthroughRoute.GUEST_ROUTE) }.addTo(disposables)

        // Asks the view model for languages; nothing is rendered here directly.
        viewModel.getLanguages()
    }

    open fun registerPressed() {
        view.registerPressed()
                .subscribe {
                    // Remembered so a later email or social press knows to register rather than
                    // log in.
                    walkthroughBottomLayoutState = WalkthroughViewRoute.REGISTER
                    view.showRegisterLayout()
                }.addTo(disposables)
    }

    open fun loginPressed() {
        view.loginPressed()
                .subscribe {
                    walkthroughBottomLayoutState = WalkthroughViewRoute.LOGIN
                    view.showLoginLayout()
                }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Paired with onStop, so the animation runs only while the screen is started.
        view.startAnimation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        view.stopAnimation()
    }

    /**
     * Opens ProgramDialog screen with given program list.
     *
     * @param programList - list of programs
     */

    override fun showProgramDialog(programList: List<Program>, selectedProgramId: Long?) {
        navigator.showCLMDialog(WalkthroughProgramDialog
                .getInstance(programList, selectedProgramId, this))
    }



    /**
     * Opens LanguageDialog screen.
     */
    override fun showLanguageDialog(languageList: List<Dictionary>, selectedLangCode: String?) {
        navigator.showCLMDialog(WalkthroughDictionaryDialog.getInstance(languageList, selectedLangCode, this))
    }

    /**
     * Sets selected dictionary in the view and the view model.
     *
     * @param dict - selected dictionary
     */
    override fun setSelectedDictionary(dict : Dictionary) {
        view.setSelectedLang(dict.code)
        viewModel.setSelectedLang(dict)
    }

    /**
     * Saves selected program; a program with id -1 clears the selection.
     *
     * @param program - selected program
     */
    override fun showSelectedProgram(program: Program) {
        // -1 is a sentinel: a program with id -1L saves null, which clears the selection instead
        // of storing that entry.
        if(program.id == -1L)
            viewModel.saveSelectedProgram(null)
        else
            viewModel.saveSelectedProgram(program)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // An incomplete social enroll passes its registrationFormJson into REGISTER_ROUTE so
        // registration can continue with that data; other results fall through to the base
        // handling.
        when (successResult) {
            is SocialLoginResult.SocialLoginSuccess -> router.nextScreen(WalkthroughRoute.HOME_ROUTE)
            is SocialEnrollResult.SocialEnrollIncompleteData -> router.nextScreen(WalkthroughRoute.REGISTER_ROUTE(successResult.registrationFormJson))
            else -> super.handleSuccessEvent(successResult)
        }
    }

    override fun onViewStateChanged(state: WalkthroughViewState) {
        view.render(state)
    }
    
    private fun doOnApplePressed() {

    }

    private fun doOnFacebookPressed() {
        view.hideBottomLayout()
        // For example, after pressing register and then Facebook, the state is REGISTER and
        // performFacebookEnroll runs. With no layout chosen, nothing is called.
        when (walkthroughBottomLayoutState) {
            LOGIN -> viewModel.performFacebookLogin()
            REGISTER -> viewModel.performFacebookEnroll()
            else -> {}
        }
        // Cleared after the call, so a second press without reopening a layout does nothing but
        // hide the layout.
        walkthroughBottomLayoutState = null
    }

    private fun doOnTwitterPressed() {
        view.hideBottomLayout()
        // Same mapping as Facebook: LOGIN leads to the Twitter login, REGISTER to the Twitter
        // enroll.
        when (walkthroughBottomLayoutState) {
            LOGIN -> viewModel.performTwitterLogin()
            REGISTER -> viewModel.performTwitterEnroll()
            else -> {}
        }
        walkthroughBottomLayoutState = null
    }

    private fun doOnGooglePressed() {
        view.hideBottomLayout()
        // Same mapping for Google: LOGIN leads to the Google login, REGISTER to the Google enroll.
        when (walkthroughBottomLayoutState) {
            LOGIN -> viewModel.performGoogleLogin()
            REGISTER -> viewModel.performGoogleEnroll()
            else -> {}
        }
        walkthroughBottomLayoutState = null
    }

    private fun routeToNextScreen() {
        view.hideBottomLayout()
        // Copied before the field is reset, so the route still follows the user's choice. LOGIN
        // opens the login screen and REGISTER opens registration with no form data.
        val layoutState = walkthroughBottomLayoutState
        walkthroughBottomLayoutState = null
        when (layoutState) {
            LOGIN -> router.nextScreen(WalkthroughRoute.LOGIN_ROUTE)
            REGISTER -> router.nextScreen(WalkthroughRoute.REGISTER_ROUTE())
            else -> {}
        }
    }
}
