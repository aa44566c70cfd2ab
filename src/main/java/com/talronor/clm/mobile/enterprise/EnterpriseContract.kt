/*
 * Declares the enterprise transaction home's screen, presenter and view-model contracts, linked
 * through the core Architecture generic types.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface EnterpriseContract {

    interface EnterpriseTransactionScreen : Architecture.Screen<EnterpriseTransactionHomePresenter>, BaseView

    interface EnterpriseTransactionHomePresenter : Architecture.Presenter

    interface EnterpriseTransactionHomeViewModel : Architecture.ViewModel<EnterpriseTransactionViewState>

    /**
     * Any compares by identity, so two states built with the default are never equal.
     */
    data class EnterpriseTransactionViewState(val any : Any = Any())
}
