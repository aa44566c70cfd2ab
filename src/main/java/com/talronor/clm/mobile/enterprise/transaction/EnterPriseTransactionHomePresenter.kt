/*
 * Binds the enterprise transaction home view model to the base presenter and adds no behaviour of
 * its own. Every presenter call is handled by BasePresenter or the contract's defaults.
 */
package com.talronor.clm.mobile.enterprise.transaction

import com.talronor.clm.mobile.enterprise.EnterpriseContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class EnterPriseTransactionHomePresenter (
    view: EnterpriseContract.EnterpriseTransactionScreen,
    viewModel: EnterpriseContract.EnterpriseTransactionHomeViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<EnterpriseContract.EnterpriseTransactionViewState, EnterpriseContract.EnterpriseTransactionHomeViewModel>(viewModel, uiEventHandler),
    EnterpriseContract.EnterpriseTransactionHomePresenter {}
