/*
 * Kodein provider that creates a new MockUiEventResolver on every call and takes no dependencies
 * from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object MockUiEventResolverProvider : (NoArgBindingKodein) -> MockUiEventResolver {
    override fun invoke(binding: NoArgBindingKodein): MockUiEventResolver = MockUiEventResolver()
}
