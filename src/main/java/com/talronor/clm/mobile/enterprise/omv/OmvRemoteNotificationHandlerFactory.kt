/*
 * Kodein factory lambda that builds an OmvRemoteNotificationHandlerImpl for a given Context. Its
 * ImageRenderer comes from a factory binding that receives that same Context as its argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.message_board.OmvRemoteNotificationHandlerImpl
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

val OmvRemoteNotificationHandlerFactory: BindingKodein.(Context) -> OmvRemoteNotificationHandlerImpl = { context ->
    val imageRenderer: ImageRenderer = with(context).instance()

    OmvRemoteNotificationHandlerImpl(imageRenderer)
}
