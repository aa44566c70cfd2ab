/*
 * Captures RewardSearchComponentRenderable as a Kodein TypeReference, the same type as
 * RewardSearchComponentRenderableTypeRef58.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardSearchComponentRenderable
import com.github.salomonbrys.kodein.TypeReference

class RewardSearchComponentRenderableTypeRef60 : TypeReference<RewardSearchComponentRenderable>()
