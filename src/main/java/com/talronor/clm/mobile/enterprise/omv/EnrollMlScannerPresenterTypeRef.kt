package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type reference to [MediaContract.MlScannerPresenter] used for Kodein lookups.
 */
class EnrollMlScannerPresenterTypeRef : TypeReference<MediaContract.MlScannerPresenter>()
