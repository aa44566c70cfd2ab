/*
 * Supplies the more menu by resolving the Kodein-bound router and casting it to the menu contract.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * The cast throws ClassCastException if the bound router does not implement the menu contract.
 */
internal object MoreMenuProvider : (NoArgBindingKodein) -> OmvMoreContract.OmvMoreMenu {
    // The bound router also serves as the more menu
    override fun invoke(bindingKodein: NoArgBindingKodein): OmvMoreContract.OmvMoreMenu =
        bindingKodein.kodein.instance<Architecture.Router>() as OmvMoreContract.OmvMoreMenu
}
