/*
 * Kodein factory that constructs a new RewardCategoryHandler each time it is invoked, without
 * using the binding context it is given.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.data.mappers.RewardCategoryHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RewardCategoryHandlerBinding : (NoArgBindingKodein) -> RewardCategoryHandler {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): RewardCategoryHandler {
        return RewardCategoryHandler()
    }
}
