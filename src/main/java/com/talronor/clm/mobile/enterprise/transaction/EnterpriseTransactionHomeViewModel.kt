/*
 * View model for the enterprise transaction home; its only custom behavior is giving BaseViewModel
 * a default EnterpriseTransactionViewState to start from.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.app.Application

import com.talronor.clm.mobile.enterprise.EnterpriseContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

class EnterpriseTransactionHomeViewModel(
        app: Application
) : BaseViewModel<EnterpriseContract.EnterpriseTransactionViewState>(app), EnterpriseContract.EnterpriseTransactionHomeViewModel {

    /**
     * Builds a new state object on each call rather than sharing one.
     */
    override fun getDefaultViewState(): EnterpriseContract.EnterpriseTransactionViewState {
        return EnterpriseContract.EnterpriseTransactionViewState()
    }
}
