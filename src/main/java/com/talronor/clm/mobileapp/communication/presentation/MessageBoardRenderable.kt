/*
 * Binds a list of messages into list rows and turns swipe-button taps into search item actions for
 * whichever receiver was last set. setData must run before any binding, because size, bindView,
 * getItemId and the swipe handler all index into the list it stores. initializeListView sets the
 * row layout, a divider above the first row and stable ids, and getItemId backs those ids with
 * message ids.
 */
package com.talronor.clm.mobileapp.communication.presentation

import android.view.View
import android.widget.ImageView
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.view.HorizontalDividerItemDecoration

open class MessageBoardRenderable(
    val dateFormatter: ClmDateFormatter
) : Architecture.CLMListView.Renderable, SearchContract.SearchComponentRenderable, SearchContract.SearchItemActionProducer {

    private var items: List<Message> = emptyList()
    private var actionReceiver: SearchContract.SearchItemActionReceiver? = null

    override val size: Int get() = items.size

    override fun setData(data: SearchContract.SearchResultData) {
        // The cast throws ClassCastException if the data is any other SearchResultData type.
        items = (data as MessageBoardContract.MessageBoardRenderableData).messages
    }

    override fun bindView(view: View, position: Int) {
        val item = items[position]
        // A null send date is passed to the formatter as an empty string rather than skipped.
        val desFormatted: String = dateFormatter.parseAndFormatDateTime(item.sendDate?: "")
        view.findViewById<CLMLabel>(R.id.messageItemDate).text = desFormatted
        view.findViewById<CLMLabel>(R.id.messageItemName).text = item.subject
        setDescription(view,item)
        // The message type is stored as the icon's tag so that setCategoryImageIcon, called last,
        // can read it back; moving that call above this line would make it read the tag from an
        // earlier binding or null.
        view.findViewById<CLMTintableImageView>(R.id.messageItemTypeIcon).tag = item.messageType
        checkAndSetStatus(item, view)
        setCategoryImageIcon(view.findViewById<CLMTintableImageView>(R.id.messageItemTypeIcon))
    }

    open fun setDescription(view: View, item: Message){
        view.findViewById<CLMLabel>(R.id.messageItemDescription).text = ClmTextUtils.fromHtml(item.messageBody)
    }

    /**
     * Acknowledged messages hide the read icon with INVISIBLE, so it keeps its space, and remove
     * the mark-as-read layout with GONE. Any other status shows both, so every branch sets both
     * views.
     */
    open fun checkAndSetStatus(item: Message, view: View) {
        if (item.status == Message.STATUS_ACKNOWLEDGED) {
            view.findViewById<CLMTintableImageView>(R.id.messageItemReadIcon).visibility = View.INVISIBLE
            view.findViewById<CLMRelativeLayout>(R.id.messageItemMarkAsReadLayout).visibility = View.GONE
        } else {
            view.findViewById<CLMTintableImageView>(R.id.messageItemReadIcon).visibility = View.VISIBLE
            view.findViewById<CLMRelativeLayout>(R.id.messageItemMarkAsReadLayout).visibility = View.VISIBLE
        }
    }

    override fun getItemId(position: Int) = items[position].id

    override fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {
        // id holds the whole Message at itemPos, not its id, and that Message is what each action
        // carries.
        val id = items[itemPos]

        // Swipe buttons: 0 marks the message as read, 1 deletes it
        when (childPos) {
            0 -> {
                actionReceiver?.onSearchItemActionPerformed(MessageBoardContract.MessageSearchItemAction.MarkAsReadAction(id))
            }
            // Any other child position does nothing, and while no receiver is set the safe call
            // drops the tap.
            1 -> {
                actionReceiver?.onSearchItemActionPerformed(MessageBoardContract.MessageSearchItemAction.DeleteAction(id))
            }
        }
    }

    override fun setSearchItemActionReceiver(searchActionReceiver: SearchContract.SearchItemActionReceiver) {
        this.actionReceiver = searchActionReceiver
    }

    override fun initializeListView(clmListView: CLMListView) {
        clmListView.setLayout(R.layout.list_item_message)
        clmListView.addItemDecoration(HorizontalDividerItemDecoration(clmListView.context, hasDividerBeforeFirstItem = true))
        clmListView.setHasStableIds(true)
    }

    open fun setCategoryImageIcon(icon: ImageView) {
        // Reads the tag set in bindView. A type matching none of the four constants leaves the
        // icon's current image as it is, and the empty else only completes the if expression.
        val category = icon.tag
        return if (category == MessageBoardContract.MESSAGE_TYPE_1) icon.setImageResource(R.drawable.img_clm)
        else if (category == MessageBoardContract.MESSAGE_TYPE_2) icon.setImageResource(R.drawable.img_offers)
        else if (category == MessageBoardContract.MESSAGE_TYPE_3) icon.setImageResource(R.drawable.img_rewards)
        else if (category == MessageBoardContract.MESSAGE_TYPE_4) icon.setImageResource(R.drawable.img_transactions)
        else {
        }
    }

}
