/*
 * Declares the walkthrough screen's contract, which splits it into three roles. The view model is
 * typed on WalkthroughViewState and takes program, language and social login or enroll actions.
 * The presenter opens the program and language dialogs and the settings screen. The view is bound
 * to that presenter, exposes each button as an RxJava Observable and draws a WalkthroughViewState
 * in render.
 */
package com.talronor.clm.mobileapp.walkthrough.view

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.presentation.BaseView
import io.reactivex.Observable

interface WalkthroughContract {

    enum class WalkthroughViewRoute {
        LOGIN, REGISTER
    }

    /**
     * Fields are mutable vars. The four selected* fields have no defaults, so every construction
     * must pass them, even if only as null. As a data class, equals and copy cover all eight
     * fields.
     */
    data class WalkthroughViewState(
        var programList: List<Program> = emptyList(),
        var languageList: List<Dictionary> = emptyList(),
        var selectedProgramId : Long?,
        var selectedProgramName : String?,
        var selectedLanguageCode : String?,
        var selectedLanguageName : String?,
        var isChangeLanguage: Boolean = false,
        var isResetActivity: Boolean = false
    )

    interface WalkthroughViewModel : Architecture.ViewModel<WalkthroughViewState> {
        fun saveSelectedProgram(program : Program?)
        fun setSelectedLang(languageDictionary: Dictionary)
        fun getLanguages()
        fun performGoogleLogin()
        fun performTwitterLogin()
        fun performFacebookLogin()
        fun performGoogleEnroll()
        fun performFacebookEnroll()
        fun performTwitterEnroll()
        fun performAppleLogin()
    }

    interface WalkthroughPresenter : Architecture.Presenter {
        /**
         * The second argument is a Long?, the same type as selectedProgramId, even though it is
         * named programName.
         */
        fun showProgramDialog(programStringList : List<Program>, programName : Long?)
        fun showLanguageDialog(languageStringList : List<Dictionary>, languageCode : String?)
        fun showSettings(viewState: WalkthroughViewState)
    }

    interface WalkthroughView : Architecture.Screen<WalkthroughPresenter>, BaseView {
        fun startAnimation()
        fun stopAnimation()
        fun googlePressed(): Observable<Any>
        fun facebookPressed(): Observable<Any>
        fun twitterPressed(): Observable<Any>
        fun emailPressed(): Observable<Any>
        /**
         * The default stream neither emits nor completes, so a view that doesn't override it never
         * signals a guest visit.
         */
        fun visitAsGuestPressed(): Observable<Any> = Observable.never()
        fun loginPressed(): Observable<Any>
        fun registerPressed(): Observable<Any>
        fun cancelPressed(): Observable<Any>
        fun showLoginLayout()
        fun showRegisterLayout()
        fun render(viewState: WalkthroughViewState)
        fun goToNextStep()
        fun hideBottomLayout()
        fun setSelectedLang(languageCode : String)
    }
}
