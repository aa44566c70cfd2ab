/*
 * Builds a MessageBoardSearchComponentModel from the container, pairing the message board use case
 * with a PredicateFactory.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.domain.MessageBoardSearchComponentModel
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object MessageBoardSearchModelProvider : (NoArgBindingKodein) -> MessageBoardSearchComponentModel {
    /**
     * Both dependencies are resolved by type with no tag, and the argument order follows the
     * model's constructor: use case first, then predicate factory.
     */
    override fun invoke(provider: NoArgBindingKodein) = MessageBoardSearchComponentModel(
            provider.instance<MessageBoardContract.UseCase>(),
            provider.instance<PredicateFactory>())
}
