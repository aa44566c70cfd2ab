package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.model.TierModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * EN:
 * A Kodein singleton provider for [TierModelHandler] instance.
 *
 * PL:
 * Provider dla klucza singletona dla obiektu [TierModelHandler].
 * */
internal object TierModelHandlerSingleton : (NoArgBindingKodein) -> TierModelHandler {
    /**
     * Builds a new TierModelHandler per call; sharing one relies on the singleton binding.
     */
    override fun invoke(singleton: NoArgBindingKodein) = TierModelHandler()
}
