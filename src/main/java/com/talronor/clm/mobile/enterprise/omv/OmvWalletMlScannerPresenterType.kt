/*
 * Kodein type token for MediaContract.MlScannerPresenter, resolved for the wallet presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

class OmvWalletMlScannerPresenterType : TypeReference<MediaContract.MlScannerPresenter>()
