/*
 * View model for the delete-account contract; its only override hands the base class a new
 * AccountViewState as the default.
 */
package com.talronor.clm.mobileapp.core.presentation.settings.delete

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

class DeleteAccountViewModel(app: Application) : BaseViewModel<DeleteAccountContract.AccountViewState>(app), DeleteAccountContract.ViewModel {

    override fun getDefaultViewState() = DeleteAccountContract.AccountViewState()
}
