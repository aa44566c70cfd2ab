/*
 * Shows a chat with an assistant in a custom RelativeLayout, using the chatkit message list and
 * input, and passes user actions on to a presenter. Setup happens in inject, which must run before
 * render or renderNewMessage because it creates the presenter, image loader and adapter. The
 * presenter then pushes data back through setCurrentUser, render and renderNewMessage. render
 * fills the list from state and redraws the toolbar title, initials avatar and status indicator
 * from the assistant's name and type. Photo-picker results reach activityResult and go to the
 * presenter as images to send.
 */
package com.talronor.clm.mobileapp.chat.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.R
import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import kotlinx.android.synthetic.main.screen_chat.view.*

class ChatScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr),
        ChatContract.ChatView, Architecture.CLMCallback {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_chat)
    }

    override lateinit var presenter: ChatContract.ChatPresenter

    lateinit var adapter: MessagesListAdapter<ChatMessage>

    private lateinit var imageRenderer: ImageRenderer

    lateinit var imageLoader: ImageLoader

    lateinit var callbacksHandler: Architecture.CLMCallbacksHandler

    // This is passed to the adapter as the sender id when inject builds it, so only a value set
    // before inject reaches the adapter.
    private var userId = ""

    override fun render(state: ChatContract.ChatViewState) {
        // History from state is added only while the list is empty, so repeated renders do not
        // duplicate messages; later messages come through renderNewMessage.
        if (adapter.isEmpty) {
            adapter.addToEnd(state.chatMessages, true)
        }
        renderToolbar(state.assistant?.name)

        // This runs after renderToolbar, so for a bot it replaces the active indicator that a
        // non-blank name would have set.
        if (state.assistant?.userType == "bot"){
            circleIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_indicator_inactive))
        }
    }

    override fun renderNewMessage(newChatMessage: ChatMessage) {
        // The true flag makes chatkit scroll to the newly added message.
        adapter.addToStart(newChatMessage, true)
    }

    override fun setCurrentUser(user: ChatUser) {
        userId = user.userId.toString()
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context).with(Pair<ChatContract.ChatView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
        // A null url is skipped and the view is left as is; the payload is ignored and the success
        // and failure callbacks do nothing.
        imageLoader = ImageLoader { imageView, url, payload -> if (url != null) {
            imageRenderer.renderImageFromDirectLink(imageView,
                    DirectLink(url), {},{}) } }
        val holders = MessageHolders()
                .setOutcomingTextHolder(OutgoingMessageAdapter::class.java)
                .setOutcomingTextLayout(R.layout.chat_outgoing_message)
                .setIncomingTextLayout(R.layout.chat_incoming_message)
        // chatkit compares each message's sender with this id to pick the outgoing or incoming
        // layout set above.
        this.adapter = MessagesListAdapter(userId, holders, imageLoader)
        messagesList.setAdapter(adapter)
        callbacksHandler = injector(context).instance()
        callbacksHandler.addCallback(this)
        inputMessage.setInputListener { input ->
            presenter.onSendMessagePressed(input.toString())
            // Returning true tells chatkit the input was accepted, so it clears the text field.
            true
        }
        inputMessage.setTypingListener(object : MessageInput.TypingListener {
            override fun onStartTyping() {
                presenter.sendTypingEvent()
            }

            override fun onStopTyping() {
            }
        })
        inputMessage.setAttachmentsListener { presenter.onAttachmentButtonPressed() }
        toolbar.hideBackgroundImage()
        toolbar.hideBackButton()
        toolbar.setState(ToolbarContract.State.DEFAULT)
        toolbar.setOnFirstRightIconClick({presenter.onClosePressed()})
        toolbar.setFirstRightCustomIcon(resources.getDrawable(R.drawable.closechat))
        toolbar.setOnSecondRightIconClick({presenter.onMinimizePressed()})
        toolbar.setSecondRightCustomIcon(resources.getDrawable(R.drawable.minimalizechat))

        // The first right icon is forced visible after the custom icons are set.
        toolbar.findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.VISIBLE
    }

    // Example: "Ada King Byron" gives "AK", and "Ada" gives "A". A null, empty or all-space name
    // gives no initials, which leaves the avatar unchanged and sets the inactive indicator.
    // Dropping empty parts keeps doubled spaces from producing empty words, on which first() would
    // throw.
    private fun renderToolbar(assistantName: String?){
        toolbar.setTitle(assistantName)
        // Initials are the first letters of the first two words of the name
        var initials = ""
        assistantName?.let {
            val splittedName = it.split(" ").filter { part -> part.isNotEmpty() }
            if (splittedName.size > 1) {
                initials = "${splittedName.get(0).first()}${splittedName.get(1).first()}"
            }
            if (splittedName.size == 1){
                initials = "${initials}${splittedName.get(0).first()}"
            }
        }
        if (!initials.isBlank()){
            avatar.setInitials(initials)
            circleIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_indicator_active))
        } else {
            circleIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_indicator_inactive))
        }
        chatAgentName.setText(assistantName)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the photo-picker request is handled, and a cancelled pick or one with no data is
        // ignored.
        if (requestCode == ChatContract.CHOOSE_PHOTO_REQUEST_CODE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                presenter.sendImage(data)
            }
        }
    }
}
