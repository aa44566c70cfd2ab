package com.talronor.clm.mobile.enterprise

import android.net.Uri
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.media.MediaController

/**
 * The router's listener for the photo picker and cropper. The cropped image reaches the screen
 * that asked for it (my account, receipts) through its own activityResult, so a URI needs nothing
 * here; an error is logged.
 */
class EnterpriseRouterCropperListener : MediaController.CropperListener {

    override fun onUri(uri: Uri) {
    }

    override fun onError(errorMessage: String) {
        ClmLogger.log(errorMessage)
    }
}
