/*
 * Gives the agreement screen its view model, whose only override hands the base class a new
 * default AgreementViewState.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.agreement

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

class AgreementViewModel(app: Application) : BaseViewModel<AgreementContract.AgreementViewState>(app), AgreementContract.ViewModel {

    override fun getDefaultViewState() = AgreementContract.AgreementViewState()
}
