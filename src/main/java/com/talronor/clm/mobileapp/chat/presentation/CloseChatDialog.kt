/*
 * Full-screen dialog that asks the user to confirm ending a chat. getInstance sets the listener
 * and the closed-by-agent flag before the dialog is shown. getLayout then inflates the view, picks
 * the label text from that flag and wires both buttons. Confirming calls the listener and then
 * dismisses; cancelling only dismisses.
 */
package com.talronor.clm.mobileapp.chat.presentation

import android.view.View
import com.talronor.clm.mobileapp.chat.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class CloseChatDialog: CLMDialog() {

    companion object {
        fun getInstance(listener: ChatCloseListener, isClosedByAgent: Boolean = false): CloseChatDialog{
            val dialog = CloseChatDialog()
            dialog.listener = listener
            dialog.isClosedByAgent = isClosedByAgent
            return dialog
        }
    }

    /**
     * This is a plain field, so an instance made without getInstance has no listener, and
     * confirming only dismisses the dialog.
     */
    var listener: ChatCloseListener? = null

    lateinit var rootView: View

    /**
     * When true, the label says the chat was already closed rather than asking to close it.
     */
    var isClosedByAgent: Boolean = false

    override val isFullScreen: Boolean = true

    interface ChatCloseListener {
        fun closeChat()
    }

    override fun getLayout(): View {
        // The !! throws if the dialog has no activity at this point.
        rootView = activity?.layoutInflater?.inflate(R.layout.screen_close_chat, null)!!
        if (isClosedByAgent) {
            rootView.findViewById<CLMLabel>(R.id.closeChatLabel).setText(context?.resources?.getString(R.string.labels_cma_chat_closed))
        } else {
            rootView.findViewById<CLMLabel>(R.id.closeChatLabel).setText(context?.resources?.getString(R.string.labels_cma_chat_close))
        }
        rootView.findViewById<CLMButton>(R.id.closeChatButton).setOnClickListener {
            listener?.closeChat()
            this.dismiss()
        }
        rootView.findViewById<CLMButton>(R.id.cancelButton).setOnClickListener { this.dismiss() }

        return rootView
    }
}
