// Stand-in for chatkit's message list and input (see stubs/chatkit/com/stfalcon/chatkit/commons/Commons.kt):
// a RecyclerView whose rows are the app's outgoing and incoming layouts, with the text in the view named
// "messageText" and the time in "messageTime", and a text field whose send button hands its text on.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import java.text.DateFormat

private fun View.child(name: String): TextView? =
    findViewById(resources.getIdentifier(name, "id", context.packageName))

class MessageHolders {
    internal var outcomingHolder: Class<out OutcomingTextMessageViewHolder<*>> = OutcomingTextMessageViewHolder::class.java
    // Both layouts default to 0 here, so each must be set before the list inflates a row. Chatkit
    // instead starts with its own default row layouts.
    internal var outcomingLayout = 0
    internal var incomingLayout = 0

    fun setOutcomingTextHolder(holder: Class<out OutcomingTextMessageViewHolder<*>>) = apply { outcomingHolder = holder }
    fun setOutcomingTextLayout(layout: Int) = apply { outcomingLayout = layout }
    fun setIncomingTextLayout(layout: Int) = apply { incomingLayout = layout }

    open class BaseMessageViewHolder<MESSAGE : IMessage>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        protected val text: TextView = itemView.child("messageText") ?: TextView(itemView.context)
        protected val time: TextView = itemView.child("messageTime") ?: TextView(itemView.context)

        open fun onBind(message: MESSAGE?) {
            text.text = message?.text
            time.text = message?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it.createdAt) }
        }
    }

    open class OutcomingTextMessageViewHolder<MESSAGE : IMessage>(itemView: View, payload: Any?) : BaseMessageViewHolder<MESSAGE>(itemView)

    class IncomingTextMessageViewHolder<MESSAGE : IMessage>(itemView: View) : BaseMessageViewHolder<MESSAGE>(itemView)
}

/** The rows, newest first; the sender's own messages use the outgoing layout and holder. */
class MessagesListAdapter<MESSAGE : IMessage>(
    private val senderId: String,
    private val holders: MessageHolders,
    @Suppress("unused") private val imageLoader: ImageLoader?
) : RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<MESSAGE>>() {
    private val items = mutableListOf<MESSAGE>()

    val isEmpty: Boolean get() = items.isEmpty()

    /**
     * This stub ignores the scroll flag and adds no date header rows. Chatkit scrolls to the new
     * message when the flag is true, and its adapter also inserts a header row for each day.
     */
    fun addToStart(message: MESSAGE, scroll: Boolean) {
        items.add(0, message)
        notifyItemInserted(0)
    }

    /** Older messages, oldest last unless reverse. */
    fun addToEnd(messages: List<MESSAGE>, reverse: Boolean) {
        val start = items.size
        items.addAll(if (reverse) messages.reversed() else messages)
        notifyItemRangeInserted(start, messages.size)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position].user.id == senderId) 1 else 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolders.BaseMessageViewHolder<MESSAGE> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val view = inflater.inflate(holders.outcomingLayout, parent, false)
            // As chatkit: the holder's (View, payload) constructor, or else its (View) one
            (try { holders.outcomingHolder.getConstructor(View::class.java, Any::class.java).newInstance(view, null) }
            catch (e: NoSuchMethodException) { holders.outcomingHolder.getConstructor(View::class.java).newInstance(view) }) as MessageHolders.BaseMessageViewHolder<MESSAGE>
        } else {
            MessageHolders.IncomingTextMessageViewHolder(inflater.inflate(holders.incomingLayout, parent, false))
        }
    }

    override fun onBindViewHolder(holder: MessageHolders.BaseMessageViewHolder<MESSAGE>, position: Int) = holder.onBind(items[position])
}

class MessagesList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    fun <MESSAGE : IMessage> setAdapter(adapter: MessagesListAdapter<MESSAGE>) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        super.setAdapter(adapter)
    }
}

/** A text field with an attachment and a send button; typing and sending are reported to the listeners. */
class MessageInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun interface InputListener { fun onSubmit(input: CharSequence): Boolean }
    fun interface AttachmentsListener { fun onAddAttachments() }
    interface TypingListener {
        fun onStartTyping()
        fun onStopTyping()
    }

    val inputEditText = EditText(context)
    private val attachmentButton = Button(context).apply { text = "+" }
    private val sendButton = Button(context).apply { text = ">" }
    private var inputListener: InputListener? = null
    private var typingListener: TypingListener? = null

    init {
        addView(attachmentButton)
        addView(inputEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton)
        inputEditText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) typingListener?.onStopTyping() else typingListener?.onStartTyping()
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })
        // In this stub the send button stays enabled and submits even empty text. Chatkit enables
        // it only while the field holds text.
        sendButton.setOnClickListener {
            if (inputListener?.onSubmit(inputEditText.text) == true) inputEditText.setText("")
        }
    }

    fun setInputListener(listener: InputListener) { inputListener = listener }
    fun setTypingListener(listener: TypingListener) { typingListener = listener }
    fun setAttachmentsListener(listener: AttachmentsListener) { attachmentButton.setOnClickListener { listener.onAddAttachments() } }
}
