/*
 * Kodein provider that always returns an empty list of MoreMenuScreen.IncludeView, so anything
 * resolving this binding gets no include views.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object EmptyIncludeViewsBinding : (NoArgBindingKodein) -> List<MoreMenuScreen.IncludeView> {
    override fun invoke(binding: NoArgBindingKodein): List<MoreMenuScreen.IncludeView> {
        return emptyList()
    }

}
