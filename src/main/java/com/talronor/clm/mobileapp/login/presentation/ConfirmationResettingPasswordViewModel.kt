/*
 * Holds the reset-confirmation view state and turns a done request into a state change, which the
 * presenter reads as a signal to navigate.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.login.LoginContract

open class ConfirmationResettingPasswordViewModel(
    app: Application
) : BaseViewModel<ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState>(app),
    LoginContract.ConfirmationResettingPasswordViewModel {

    override fun getDefaultViewState(): ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState {
        return ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState()
    }

    override fun goToLoginScreen() {
        // Copying the current state keeps the network and sync fields and changes only
        // donePressed.
        state = state.copy(donePressed = true)
    }
}
