/*
 * Turns a search pick into navigation to a message's details screen. The numeric id is handed to
 * the router as a serializable route.
 */
package com.talronor.clm.mobileapp.communication.presentation

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import java.io.Serializable

class MessageBoardSearchComponentRouteHandler(val router: Architecture.Router) : SearchContract.SearchComponentRouteHandler {

    override fun routeTo(id: String) {
        // A non-numeric id throws NumberFormatException from toLong.
        router.nextScreen(MessageBoardContract.MessageBoardRoute.MessageDetailsRoute(id.toLong()) as Serializable)
    }

    override fun routeTo(item: Any) {
        // Other item types are ignored silently.
        if(item is Message) routeTo(item.id.toString())
    }
}
