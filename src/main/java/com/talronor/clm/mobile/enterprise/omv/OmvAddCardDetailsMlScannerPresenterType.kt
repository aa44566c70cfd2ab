/*
 * Kodein type token for MediaContract.MlScannerPresenter, resolved for the add-card details
 * presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsMlScannerPresenterType : TypeReference<MediaContract.MlScannerPresenter>()
