/*
 * Defines the contract for the agreement screens. The screen takes three string resource ids, for
 * the title, the body and the summary. Presenter and view model add no members, and ScreenType
 * names four agreement kinds.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.agreement

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface AgreementContract {

    interface Screen : Architecture.Screen<Presenter>, BaseView {
        fun initText(titleResId: Int, agreementResId: Int, summaryResId: Int)
    }

    interface ViewModel : Architecture.ViewModel<AgreementViewState> {

    }

    interface Presenter : Architecture.Presenter

    data class AgreementViewState(val any: Any = Any())

    enum class ScreenType{
        GDPR, TnC, Marketing, Program
    }
}
