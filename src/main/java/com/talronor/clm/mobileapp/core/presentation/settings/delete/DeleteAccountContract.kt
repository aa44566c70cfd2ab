/*
 * Groups the contracts used by both the delete and anonymize flows: one screen with initScreen,
 * one presenter with close, and a view model over a placeholder state.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.delete

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface DeleteAccountContract {

    interface Screen : Architecture.Screen<Presenter>, BaseView{
        fun initScreen(titleResId: Int, messageResId: Int)
    }

    interface Presenter : Architecture.Presenter{
        fun close()
    }

    interface ViewModel : Architecture.ViewModel<AccountViewState>

    /**
     * Carries no real data; the default Any instance just gives the base classes a state object.
     */
    data class AccountViewState(val any: Any = Any())

    enum class ScreenType{
        Anonymize, Delete
    }

}
