/*
 * Builds a CommunicationModuleImpl for a Kodein no-arg binding by resolving both of its
 * collaborators from the binding's container each time the function is invoked.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.CommunicationModuleImpl
import com.talronor.clm.mobileapp.communication.domain.FirebaseNotificationHandler
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Provides the communication module
 */
internal object CommunicationModuleProvider : (NoArgBindingKodein) -> CommunicationModuleImpl {
    override fun invoke(provider: NoArgBindingKodein): CommunicationModuleImpl {
        // Both lookups run at call time, so the notification handler and the callbacks handler
        // must already be bound before this provider is invoked.
        return CommunicationModuleImpl(provider.kodein.instance<FirebaseNotificationHandler>(),
                provider.kodein.instance<Architecture.CLMCallbacksHandler>())
    }
}
