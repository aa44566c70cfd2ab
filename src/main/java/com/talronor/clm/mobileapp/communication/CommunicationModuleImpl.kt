/*
 * Starts the Firebase notification handler with the given context, then registers it as a callback
 * on the injected callbacks handler.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import com.talronor.clm.mobileapp.communication.domain.FirebaseNotificationHandler
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule

class CommunicationModuleImpl(
    val firebaseNotificationHandler: FirebaseNotificationHandler,
    val clmIntentHandler: Architecture.CLMCallbacksHandler
) : CommunicationModule {
    override fun init(context: Context) {
        // Runs before addCallback, so registration happens only after init returns.
        firebaseNotificationHandler.init(context)
        clmIntentHandler.addCallback(firebaseNotificationHandler)
    }
}
