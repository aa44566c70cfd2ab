/*
 * Gives Kodein the MockCommunicationModule object itself, so every resolution yields that one
 * shared instance rather than a new one.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.communication.MockCommunicationModule
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object MockCommunicationModuleProvider : (NoArgBindingKodein) -> MockCommunicationModule {
    override fun invoke(kodein: NoArgBindingKodein): MockCommunicationModule {
        return MockCommunicationModule
    }
}
