/*
 * Creates the route handler for the message board search component by handing it the container's
 * Architecture.Router.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.presentation.MessageBoardSearchComponentRouteHandler
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object MessageBoardSearchRouteHandlerProvider : (NoArgBindingKodein) -> MessageBoardSearchComponentRouteHandler {
    override fun invoke(provider: NoArgBindingKodein): MessageBoardSearchComponentRouteHandler {
        // The Router is looked up by type only, so the handler gets whatever the untagged Router
        // binding yields; the details presenter resolves its Router the same way.
        return MessageBoardSearchComponentRouteHandler(provider.instance<Architecture.Router>())
    }
}
