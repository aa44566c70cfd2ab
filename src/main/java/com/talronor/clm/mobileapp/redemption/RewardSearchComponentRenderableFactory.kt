/*
 * Kodein factory binding that creates a RewardSearchComponentRenderable from two dependencies
 * resolved out of the container, each by the type its constructor parameter expects.
 */
package com.talronor.clm.mobileapp.redemption

import android.content.Context
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardSearchComponentRenderable
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

internal object RewardSearchComponentRenderableFactory :
    (BindingKodein, Context) -> RewardSearchComponentRenderable {
    override fun invoke(factory: BindingKodein, context: Context): RewardSearchComponentRenderable {
        // Both instance() calls infer their types from the constructor parameters in turn.
        return RewardSearchComponentRenderable(
            factory.instance(),
            factory.instance()
        )
    }
}
