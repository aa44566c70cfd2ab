/*
 * Shows a chat conversation and acts as the view half of a chat presenter. inject wires up the
 * presenter, the image loader, the message list adapter, the input listeners and the toolbar
 * buttons, and it must run before render or renderNewMessage because those use the lateinit
 * adapter. User actions such as sending, starting to type, attachments, minimize and close are
 * passed on to the presenter. The presenter answers with whole states through render and single
 * messages through renderNewMessage, while activity results reach the screen once inject has added
 * it to the callbacks handler.
 */
package com.talronor.clm.mobile.enterprise.omv.chat

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.talronor.clm.mobileapp.chat.presentation.OutgoingMessageAdapter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import kotlinx.android.synthetic.main.screen_chat_omv.view.*

class OmvChatScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    RelativeLayout(context, attrs, defStyleAttr),
    ChatContract.ChatView,
    Architecture.CLMCallback {

    override lateinit var presenter: ChatContract.ChatPresenter
    private lateinit var imageRenderer: ImageRenderer
    lateinit var adapter: MessagesListAdapter<ChatMessage>
    lateinit var imageLoader: ImageLoader
    // Starts empty and is handed to the adapter in inject, so the adapter keeps whatever value was
    // set when inject ran; setCurrentUser only updates this field afterwards.
    private var userId: String = ""
    lateinit var callbacksHandler: Architecture.CLMCallbacksHandler

    override fun render(state: ChatContract.ChatViewState) {
        // The full history is loaded only into an empty adapter, so repeated states do not
        // duplicate messages; later messages arrive through renderNewMessage.
        if(adapter.isEmpty) {
            adapter.addToEnd(state.chatMessages, true)
        }
        val assistant = state.assistant
        renderToolbar(assistant?.name)

        // This runs after renderToolbar, so a bot assistant always ends with the inactive
        // indicator, even when its name produced initials.
        if(state.assistant?.userType == "bot") {
            circleIndicator.setImageDrawable(ContextCompat.getDrawable(context, com.talronor.clm.mobileapp.chat.R.drawable.circle_indicator_inactive))
        }
    }

    override fun renderNewMessage(newChatMessage: ChatMessage) {
        // The true flag scrolls the list to the message that was just added.
        adapter.addToStart(newChatMessage, true)
    }

    override fun setCurrentUser(user: ChatUser) {
        userId = user.userId.toString()
    }

    override fun inject(fragment: BaseFragment) {
        super<ChatContract.ChatView>.inject(fragment)
        // The view and fragment pair is the factory argument Kodein uses to build the presenter.
        presenter = injector(context).with(Pair<ChatContract.ChatView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()

        // Null URLs are skipped, and image loads use empty success and error callbacks.
        imageLoader = ImageLoader { imageView, url, _ ->
            url?.let { urlNotNull ->
                imageRenderer.renderImageFromDirectLink(imageView, DirectLink(urlNotNull), {}, {})
            }
        }
        val holder = MessageHolders()
            .setOutcomingTextHolder(OutgoingMessageAdapter::class.java)
            .setIncomingTextLayout(R.layout.chat_incoming_message)
            .setOutcomingTextLayout(R.layout.chat_outgoing_message)

        // The adapter takes the userId value current at this point.
        adapter = MessagesListAdapter(userId, holder, imageLoader)
        messagesList.setAdapter(adapter)

        callbacksHandler = injector(context).instance<Architecture.CLMCallbacksHandler>()
        callbacksHandler.addCallback(this)

        inputMessage.setInputListener { input ->
            presenter.onSendMessagePressed(input.toString())
            // Returning true lets the input treat the text as sent.
            true
        }

        inputMessage.setTypingListener(object : MessageInput.TypingListener {
            override fun onStartTyping() {
                presenter.sendTypingEvent()
            }

            // Only the start of typing is reported to the presenter.
            override fun onStopTyping() {
            }
        })

        inputMessage.setAttachmentsListener {
            presenter.onAttachmentButtonPressed()
        }

        toolbar.hideBackgroundImage()
        toolbar.hideBackButton()
        toolbar.setState(ToolbarContract.State.DEFAULT)

        toolbar.setOnFirstRightIconClick {
            presenter.onMinimizePressed()
        }

        toolbar.setFirstRightCustomIcon(resources.getDrawable(R.drawable.ic_minimalize_chat))

        toolbar.setOnSecondRightIconClick {
            presenter.onClosePressed()
        }

        toolbar.setSecondRightCustomIcon(resources.getDrawable(R.drawable.ic_close_chat))
        // The right custom icon view is made visible after both icons are set.
        toolbar.findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.VISIBLE
    }

    private fun renderToolbar(assistantName: String?) {
        toolbar.title = assistantName

        var firstNameInitial = ""
        // Initials come from the first two non-empty words, for example "Help Desk Team" gives
        // "HD" and "Support" gives "S". A null or blank name gives "", which leads to the inactive
        // indicator.
        assistantName?.split(" ")?.filter { part -> part.isNotEmpty() }.let {
            if(it != null) {
                if (it.size > 1) {
                    firstNameInitial += it[0].first()
                    firstNameInitial += it[1].first()
                }
                if (it.size == 1) {
                    firstNameInitial += it[0].first()
                }
            }
        }

        if(!firstNameInitial.isBlank()) {
            avatar.setInitials(firstNameInitial)
            circleIndicator.setImageDrawable(ContextCompat.getDrawable(context, com.talronor.clm.mobileapp.chat.R.drawable.circle_indicator_active))
        } else {
            circleIndicator.setImageDrawable(ContextCompat.getDrawable(context, com.talronor.clm.mobileapp.chat.R.drawable.circle_indicator_inactive))
        }
        chatAgentName.text = assistantName
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result for the photo request code that carries OK and non-null data is sent;
        // every other result is ignored.
        if (requestCode == ChatContract.CHOOSE_PHOTO_REQUEST_CODE && data != null && resultCode == RESULT_OK) {
            presenter.sendImage(data)
        }
    }

    companion object {
        /**
         * Navigation point that opens this screen by its layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_chat_omv)
    }
}
