/*
 * Type token for resolving the MediaContract.MlScannerPresenter binding from Kodein by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

class MlScannerPresenterTypeToken : TypeReference<MediaContract.MlScannerPresenter>()
