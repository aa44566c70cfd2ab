/*
 * Kodein type token for OmvWalletContract.OmvCardScannerViewModel, preserved at runtime for
 * container lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.github.salomonbrys.kodein.TypeReference

class OmvCardScannerViewModelType : TypeReference<OmvWalletContract.OmvCardScannerViewModel>()
