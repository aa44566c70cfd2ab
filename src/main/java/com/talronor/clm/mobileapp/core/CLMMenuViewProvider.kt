/*
 * Kodein provider that resolves the bound BaseActivity and returns its view with id R.id.menu as a
 * CLMMenuView.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.presentation.menu.CLMMenuView
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object CLMMenuViewProvider : (NoArgBindingKodein) -> CLMMenuView {
    override fun invoke(binding: NoArgBindingKodein): CLMMenuView {
        val activity = binding.instance<BaseActivity>()
        // Throws if no view has this id or if that view is not a CLMMenuView.
        return activity.findViewById(R.id.menu) as CLMMenuView
    }
}
