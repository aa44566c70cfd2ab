/*
 * Kodein factory that provides ModelHandler<RewardCategory> by delegating the lookup to the
 * container instead of building it.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardCategoryModelHandlerBinding : (NoArgBindingKodein) -> ModelHandler<RewardCategory> {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): ModelHandler<RewardCategory> {
        // instance() takes its type from the declared return type, so a
        // ModelHandler<RewardCategory> binding has to exist for this to resolve.
        return noArgBindingKodein.instance()
    }
}
