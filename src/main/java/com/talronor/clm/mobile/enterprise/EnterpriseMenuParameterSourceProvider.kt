/*
 * Kodein provider that builds the enterprise menu parameter source from the basket, message board
 * and wishlist use cases resolved from the container.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.menu.EnterpriseMenuParameterSource
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object EnterpriseMenuParameterSourceProvider : (NoArgBindingKodein) -> EnterpriseMenuParameterSource {

    /**
     * Arguments are passed by position, so their order must match the constructor: basket, message
     * board, wishlist.
     */
    override fun invoke(binding: NoArgBindingKodein) =
        EnterpriseMenuParameterSource(
            binding.kodein.Instance(BasketUseCaseType()),
            binding.kodein.Instance(MessageBoardUseCaseType()),
            binding.kodein.Instance(WishlistUseCaseType())
        )
}
