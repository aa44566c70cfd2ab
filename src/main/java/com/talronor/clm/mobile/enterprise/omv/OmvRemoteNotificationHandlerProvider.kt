/*
 * Kodein binding lambda that builds an OmvRemoteNotificationHandlerImpl without any argument.
 * Unlike the Context-taking factory, it resolves its ImageRenderer from a binding that needs no
 * argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.message_board.OmvRemoteNotificationHandlerImpl
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

val OmvRemoteNotificationHandlerProvider: NoArgBindingKodein.() -> OmvRemoteNotificationHandlerImpl = {
    val imageRenderer: ImageRenderer = instance()

    OmvRemoteNotificationHandlerImpl(imageRenderer)
}
