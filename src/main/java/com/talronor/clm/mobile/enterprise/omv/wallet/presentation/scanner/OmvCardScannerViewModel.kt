/*
 * View model whose only logic is supplying a default-constructed OmvCardScannerViewState as the
 * starting state through getDefaultViewState.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.scanner

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

class OmvCardScannerViewModel(app: Application): BaseViewModel<OmvWalletContract.OmvCardScannerViewState>(app), OmvWalletContract.OmvCardScannerViewModel {
    override fun getDefaultViewState(): OmvWalletContract.OmvCardScannerViewState {
        return OmvWalletContract.OmvCardScannerViewState()
    }
}
