/*
 * Reuses the parent remote-notification handler and changes only the activity class it is given,
 * which here is OmvSiActivity. The class stays open for subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv.si.communication

import com.talronor.clm.mobile.enterprise.omv.message_board.OmvRemoteNotificationHandlerImpl
import com.talronor.clm.mobile.enterprise.omv.si.OmvSiActivity
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer

open class OmvSiRemoteNotificationHandlerImpl (
    imageRenderer: ImageRenderer
): OmvRemoteNotificationHandlerImpl(imageRenderer) {

    override val activityClass: Class<*> get() = OmvSiActivity::class.java
}
