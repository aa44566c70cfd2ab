package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for OmvWalletContract.OmvCardDetailsViewModel, resolved with the host fragment as
 * argument.
 */
class OmvCardDetailsPresenterViewModelRef : TypeReference<OmvWalletContract.OmvCardDetailsViewModel>()
