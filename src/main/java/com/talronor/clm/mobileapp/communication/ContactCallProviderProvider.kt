/*
 * Builds a ContactCallProvider for a no-argument Kodein binding, resolving the ActivityWrapper it
 * wraps from the same container each time the binding is invoked.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.presentation.contact.ContactCallProvider
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ContactCallProviderProvider : (NoArgBindingKodein) -> ContactCallProvider {

    override fun invoke(kodein: NoArgBindingKodein): ContactCallProvider = with(kodein) {
        ContactCallProvider(instance<ActivityWrapper>())
    }

}
