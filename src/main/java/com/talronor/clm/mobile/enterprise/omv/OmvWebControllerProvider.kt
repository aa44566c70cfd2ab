/*
 * Creates the OmvWebController from the binding context itself plus one instance resolved from it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebController
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvWebControllerProvider : (NoArgBindingKodein) -> OmvWebController {
    /**
     * The second argument resolves by the type of the controller's second constructor parameter.
     */
    override fun invoke(singleton: NoArgBindingKodein): OmvWebController =
        OmvWebController(
            singleton,
            singleton.instance()
        )
}
