/*
 * Binds an outgoing chat message with the library's outgoing text holder, then puts the message
 * status in front of the time text that the library has already filled in.
 */
package com.talronor.clm.mobileapp.chat.presentation

import android.view.View
import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.stfalcon.chatkit.messages.MessageHolders

class OutgoingMessageAdapter(val view: View) :
    MessageHolders.OutcomingTextMessageViewHolder<ChatMessage>(view, null) {

    override fun onBind(message: ChatMessage?) {
        super.onBind(message)
        // A null message or a null status falls back to "Sent".
        val status = message?.status ?: "Sent"
        time.text = "$status ${time.text}"
    }
}
