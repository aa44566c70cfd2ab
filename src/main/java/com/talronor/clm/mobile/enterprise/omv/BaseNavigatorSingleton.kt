/*
 * Supplies a Kodein no-argument binding with a BaseNavigator over OmvEnterpriseScreen that starts
 * from EMPTY_SCREEN.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.BaseNavigator
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BaseNavigatorSingleton : (NoArgBindingKodein) -> BaseNavigator<OmvEnterpriseScreen> {

    /**
     * Each call builds a new navigator, and Kodein resolves its second argument by the inferred
     * type.
     */
    override fun invoke(kodein: NoArgBindingKodein) = BaseNavigator<OmvEnterpriseScreen>(
            EMPTY_SCREEN,
            kodein.instance()
    )
}
