/*
 * Kodein type token for the wallet view model, resolved with the hosting fragment as the argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.github.salomonbrys.kodein.TypeReference

class OmvWalletViewModelType : TypeReference<OmvWalletContract.OmvWalletViewModel>()
