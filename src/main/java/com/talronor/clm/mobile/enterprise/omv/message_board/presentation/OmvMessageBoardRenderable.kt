/*
 * Binds a list of Message items to message rows for the list and search component. setData
 * replaces the list, size and getItemId read from it, and bindView fills one row by its position.
 * A swipe button on a row becomes a mark-as-read or delete action, sent to the receiver given to
 * setSearchItemActionReceiver. If no receiver is set, taps are dropped. initializeListView sets
 * the row layout, divider and stable ids. Subclasses can change how status, description and icon
 * are drawn through the open methods.
 */
package com.talronor.clm.mobile.enterprise.omv.message_board.presentation

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils

open class OmvMessageBoardRenderable(val dateFormatter: ClmDateFormatter) : Architecture.CLMListView.Renderable,
    SearchContract.SearchComponentRenderable,
    SearchContract.SearchItemActionProducer {

    private var actionReceiver: SearchContract.SearchItemActionReceiver? = null

    override val size: Int
        get() = items.size

    private var items: List<Message> = emptyList()

    override fun setData(data: SearchContract.SearchResultData) {
        // The cast throws ClassCastException for any other kind of SearchResultData.
        items = (data as MessageBoardContract.MessageBoardRenderableData).messages
    }

    override fun bindView(view: View, position: Int) {
        val item = items[position]
        // Each 'T' becomes a space and each 'Z' is removed, so "dateTtimeZ" becomes "date time". A
        // null sendDate gives the parser an empty string.
        val pureDate = item.sendDate?.replace("T", " ")?.replace("Z", "") ?: ""
        val parsedDate = dateFormatter.parseDateTime(pureDate)
        view.findViewById<CLMLabel>(R.id.messageItemDate).text = dateFormatter.formatDateTime(parsedDate)
        view.findViewById<CLMLabel>(R.id.messageItemName).text = item.subject
        //type cannot be null
        view.findViewById<CLMTintableImageView>(R.id.messageItemTypeIcon).tag = item.messageType
        checkAndSetStatus(item, view)
        setCategoryImageIcon(view.findViewById<CLMTintableImageView>(R.id.messageItemTypeIcon))
    }

//    description is set from HTML format
    open fun setDescription(view: View, item: Message){
        view.findViewById<CLMLabel>(R.id.messageItemDescription).text=
            ClmTextUtils.fromHtml(item.messageBody)
    }

    open fun checkAndSetStatus(item: Message, view: View) {
        // An acknowledged message hides the read icon with INVISIBLE, which keeps its space, and
        // removes the mark-as-read button with GONE, which frees its space.
        if (item.status == Message.STATUS_ACKNOWLEDGED) {
            view.findViewById<CLMTintableImageView>(R.id.messageItemReadIcon).visibility = View.INVISIBLE
            view.findViewById<CLMRelativeLayout>(R.id.messageItemMarkAsReadLayout).visibility = View.GONE
        } else {
            view.findViewById<CLMTintableImageView>(R.id.messageItemReadIcon).visibility = View.VISIBLE
            view.findViewById<CLMRelativeLayout>(R.id.messageItemMarkAsReadLayout).visibility = View.VISIBLE
        }
    }

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {
        val message = items[itemPos]
        // Button 0 is mark-as-read and button 1 is delete. This has to match the order of the
        // buttons in the row layout, and any other index does nothing.
        when (childPos) {
            0 -> {
                actionReceiver?.onSearchItemActionPerformed(MessageBoardContract.MessageSearchItemAction.MarkAsReadAction(message))
            }
            1 -> {
                actionReceiver?.onSearchItemActionPerformed(MessageBoardContract.MessageSearchItemAction.DeleteAction(message))
            }
        }
    }

    override fun setSearchItemActionReceiver(searchActionReceiver: SearchContract.SearchItemActionReceiver) {
        this.actionReceiver = searchActionReceiver
    }

    override fun initializeListView(clmListView: CLMListView) {
        clmListView.setLayout(R.layout.list_item_message)
        val itemDecoration = DividerItemDecoration(clmListView.context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable can't be loaded.
        val drawable = ContextCompat.getDrawable(clmListView.context, R.drawable.divider_horizontal)!!
        itemDecoration.setDrawable(drawable)
        clmListView.addItemDecoration(itemDecoration)
        // Stable ids rely on getItemId returning the message id, so each message in the list needs
        // a distinct id.
        clmListView.setHasStableIds(true)
    }

    open fun setCategoryImageIcon(icon: ImageView){
        // The tag is compared by equality with the four type constants. Any other value leaves the
        // icon's image as it was.
        when(icon.tag){
            MessageBoardContract.MESSAGE_TYPE_1 -> icon.setImageResource(R.drawable.img_clm)
            MessageBoardContract.MESSAGE_TYPE_2 -> icon.setImageResource(R.drawable.img_offers)
            MessageBoardContract.MESSAGE_TYPE_3 -> icon.setImageResource(R.drawable.img_rewards)
            MessageBoardContract.MESSAGE_TYPE_4 -> icon.setImageResource(R.drawable.img_transactions)
        }
    }
}
