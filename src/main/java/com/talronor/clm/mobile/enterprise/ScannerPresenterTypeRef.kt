/*
 * Kodein type token for MediaContract's scanner presenter interface.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

class ScannerPresenterTypeRef : TypeReference<MediaContract.ScannerPresenter>() {
}
