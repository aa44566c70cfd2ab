/*
 * Shows a household's pending invitations as two collapsible lists, received and sent, plus a
 * one-row footer that offers to invite another member while slots remain. After inject supplies
 * the presenter, each render call rebuilds the received list, then the sent list, then chooses
 * between the empty-state view and the lists, and finally the footer, so later steps can override
 * visibility set by earlier ones. Row taps, overflow-menu buttons and the footer tap send
 * invitation ids or an invite request to the presenter. Two flags, one per list, record whether
 * that list is expanded; render resets them and the header arrows flip them.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.list.invite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvInviteListMemberView
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvInviteListViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.setOnDebouncedClickListener
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdInvitationDetails
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The overloaded constructors let the view be inflated from XML; its child lists, headers and
 * empty view must already be inflated before init or render call findViewById on them.
 */
class OmvInviteListMemberScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), OmvHouseholdContract.OmvInviteListMemberView {

    /**
     * Set only in inject; because it is lateinit, any click handler that reaches the presenter
     * before inject has run would throw.
     */
    override lateinit var presenter: OmvHouseholdContract.OmvInviteListMemberPresenter
    private var imageRenderer: ImageRenderer? = null
    /**
     * Track whether each list is currently shown. Rendering a non-empty list sets its flag to
     * true, rendering an empty one sets it to false, and each arrow tap flips it.
     */
    private var isExpandedSent = false
    private var isExpandedReceive = false


    /**
     * A single divider instance is built once and shared by all three lists, so its drawable only
     * has to be resolved one time.
     */
    override fun init() {
        super.init()
        val divider = initDivider()
        initReceivedList(divider)
        initSentList(divider)
        initMoreList(divider)
    }

    private fun initDivider(): DividerItemDecoration {
        val divider = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        // If the drawable cannot be resolved, the decoration keeps its default divider instead of
        // failing.
        ContextCompat.getDrawable(context, R.drawable.divider_horizontal)?.let {
            divider.setDrawable(it)
        }
        return divider
    }

    private fun initReceivedList(divider: DividerItemDecoration) {
        findViewById<CLMListView>(R.id.receiveList).apply {
            // Registers the label and member-row layouts under their view-type keys; the type that
            // getViewTypeForPos returns in renderReceiveList selects which of these layouts a row
            // uses.
            setViewTypes(
                listOf(
                    Architecture.CLMListView.ViewType(OmvInviteListMemberView.VIEW_TYPE_LABEL_RECEIVE, R.layout.item_invitate_member_label),
                    Architecture.CLMListView.ViewType(OmvInviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE, R.layout.item_member_received)
                )
            )
            addItemDecoration(divider)
        }
    }

    private fun initSentList(divider: DividerItemDecoration) {
        findViewById<CLMListView>(R.id.sentList).apply {
            setViewTypes(
                listOf(
                    Architecture.CLMListView.ViewType(OmvInviteListMemberView.VIEW_TYPE_LABEL_SENT, R.layout.item_invitate_member_sent_label),
                    Architecture.CLMListView.ViewType(OmvInviteListMemberView.VIEW_TYPE_MEMBER_SENT, R.layout.item_member_sent)
                )
            )
            addItemDecoration(divider)
        }
    }

    private fun initMoreList(divider: DividerItemDecoration) {
        findViewById<CLMListView>(R.id.moreList).apply {
            // The footer list uses one fixed layout and no view types; renderMoreList fills its
            // single row.
            setLayout(R.layout.item_invitate_member_sent_footer)
        }

        findViewById<CLMListView>(R.id.moreList).addItemDecoration(divider)

    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with both this view and the hosting fragment as its arguments,
        // so it is bound to this particular screen instance.
        presenter = injector(context).with(Pair<OmvInviteListMemberView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with(fragment as Fragment).instance()
    }

    /**
     * The order matters: renderEmptyViewIfNeeded runs after both lists have been rendered and sets
     * their final visibility, overriding anything left by earlier arrow toggles.
     */
    override fun render(state: OmvInviteListViewState) {
        renderReceiveList(state.listReceived)
        renderSentList(state.listSent)
        renderEmptyViewIfNeeded(state.listReceived.isEmpty(), state.listSent.isEmpty())
        renderMoreList(state)
    }

    /**
     * Unlike the sent list, this one is only re-rendered when it has entries; when empty, its
     * adapter keeps its previous content and only the header is hidden.
     */
    private fun renderReceiveList(listReceived: List<HouseholdInvitationDetails>) {
        when {
            listReceived.isNotEmpty() -> {
                with(findViewById<CLMListView>(R.id.receiveList)) {
                    render(object : Architecture.CLMListView.Renderable {
                        override val size = listReceived.size
                        override fun getViewTypeForPos(position: Int) = OmvInviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE

                        override fun bindView(view: View, position: Int) {
                            val type = getViewTypeForPos(position)
                            when (type) {
                                OmvInviteListMemberView.VIEW_TYPE_LABEL_RECEIVE -> return
                                OmvInviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE -> {
                                    // The bounds check keeps a stale bind position from indexing
                                    // past the list captured by this Renderable.
                                    if(position < listReceived.size) {
                                        val member = listReceived[position]
                                        // Initials come from the first character of each inviter
                                        // name; a null or empty name adds nothing, so "Ana" and
                                        // null give "A", and two nulls give an empty string.
                                        val firstNameInitial = member.inviterFirstName?.firstOrNull()?.toString() ?: ""
                                        val lastNameInitial = member.inviterLastName?.firstOrNull()?.toString() ?: ""
                                        val initials = firstNameInitial + lastNameInitial
                                        view.findViewById<CLMLabel>(R.id.received_member_item_header_label)
                                            .setText(this@OmvInviteListMemberScreen.context.getString(R.string.household_format_name, member.inviterFirstName ?: "", member.inviterLastName ?: ""))
                                        view.findViewById<CLMLabel>(R.id.received_member_item_relationShip).text = member.relationshipTypeName
                                        with(view.findViewById<CLMProfileImageView>(R.id.received_member_item_avatar)) {
                                            setBackgroundColorStyle(R.string.styles_color_initials_background)
                                            setInitials(initials)
                                        }
                                        val moreMenuButton = view.findViewById<CLMTintableImageView>(R.id.received_member_item_optionsMenu)

                                        // The listener is attached again on every bind and reads
                                        // the id at click time from the list captured by this
                                        // render, so a recycled row reports the invitation it
                                        // currently shows.
                                        moreMenuButton.setOnDebouncedClickListener {
                                            presenter.showReceivedBottomMenu(listReceived[position].id)
                                        }
                                    }
                                }
                            }
                        }

                        override fun onItemClick(item: View, position: Int) {
                            val type = getViewTypeForPos(position)
                            when (type) {
                                OmvInviteListMemberView.VIEW_TYPE_LABEL_RECEIVE -> return
                                // Positions outside the captured list are ignored, and types other
                                // than the two receive types fall back to the default click
                                // handling.
                                OmvInviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE -> if(position < listReceived.size) presenter.showReceivedInvitationDetails(listReceived[position].id)
                                else -> super.onItemClick(item, position)
                            }
                        }
                    })
                }
                findViewById<RelativeLayout>(R.id.headerReceive).visibility = View.VISIBLE
                findViewById<CLMListView>(R.id.receiveList).hideEmptyView()
                if(listReceived.isNotEmpty()){
                    // The arrow is reset to the down drawable with no rotation, and any running
                    // flip is cancelled, so its look matches the expanded state set just below.
                    findViewById<CLMTintableImageView>(R.id.headerViewReceiveArrow).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.arrow_down
                        ))
                    findViewById<CLMTintableImageView>(R.id.headerViewReceiveArrow).apply {
                        animate().cancel()
                        rotationX = 0f
                        rotationY = 0f
                    }
                }
                isExpandedReceive = true
                // Each tap flips the arrow by 180 degrees on both axes over 600 ms and toggles the
                // list between GONE and VISIBLE. Because the rotation is relative, the arrow's
                // direction stays in step with isExpandedReceive until the next render resets
                // both.
                findViewById<CLMTintableImageView>(R.id.headerViewReceiveArrow).setOnDebouncedClickListener {
                    findViewById<CLMTintableImageView>(R.id.headerViewReceiveArrow).animate()
                        .rotationYBy(180f)
                        .rotationXBy(180f).setDuration(600).start()

                    if(isExpandedReceive) {
                        findViewById<CLMListView>(R.id.receiveList).visibility = View.GONE
                        isExpandedReceive = false
                    }
                    else{
                        findViewById<CLMListView>(R.id.receiveList).visibility = View.VISIBLE
                        isExpandedReceive = true
                    }
                }

            }
            else -> {
                // With nothing received, the whole header is hidden, which also removes its arrow
                // toggle from view.
                findViewById<RelativeLayout>(R.id.headerReceive).visibility = View.GONE
                isExpandedReceive = false
            }
        }
    }

    /**
     * Rendered even when empty, so the adapter is cleared to zero rows; header visibility and the
     * expansion state are then handled below.
     */
    private fun renderSentList(listSent: List<HouseholdInvitationDetails>) {
        with(findViewById<CLMListView>(R.id.sentList)) {
            render(object : Architecture.CLMListView.Renderable {
                override val size = listSent.size

                override fun getViewTypeForPos(position: Int) = OmvInviteListMemberView.VIEW_TYPE_MEMBER_SENT

                override fun bindView(view: View, position: Int) {
                    val type = getViewTypeForPos(position)
                    when (type) {
                        OmvInviteListMemberView.VIEW_TYPE_LABEL_SENT -> return
                        OmvInviteListMemberView.VIEW_TYPE_MEMBER_SENT -> {
                            if(position < listSent.size){
                                val member = listSent[position]
                                // Sent invitations use the invitee's non-null names, so initials
                                // are built without null checks; empty names still add nothing,
                                // for example "Ben" and "" give "B".
                                val firstNameInitial = member.firstName.firstOrNull()?.toString() ?: ""
                                val lastNameInitial = member.lastName.firstOrNull()?.toString() ?: ""
                                val initials = firstNameInitial + lastNameInitial
                                val nameLabel = view.findViewById<CLMLabel>(R.id.member_item_header_label)
                                nameLabel.setText(
                                    this@OmvInviteListMemberScreen.context.getString(R.string.household_format_name, member.firstName, member.lastName))
                                view.findViewById<CLMLabel>(R.id.relationShip).text = member.relationshipTypeName
                                view.findViewById<CLMProfileImageView>(R.id.member_item_avatar)
                                    .setInitials(initials)
                                view.findViewById<CLMProfileImageView>(R.id.member_item_avatar)
                                    .setBackgroundColorStyle(R.string.styles_color_initials_background)
                                // Like the received rows, the options button is rebound on every
                                // bind and asks the presenter for the sent-invitation menu of the
                                // row's id.
                                view.findViewById<CLMTintableImageView>(R.id.optionsMenu).setOnDebouncedClickListener {
                                    presenter.showSentBottomMenu(listSent[position].id)
                                }

                            }
                        }
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    val type = getViewTypeForPos(position)
                    when (type) {
                        OmvInviteListMemberView.VIEW_TYPE_LABEL_SENT -> return
                        // Tapping a sent row opens its details only while the position is still
                        // inside the captured list.
                        OmvInviteListMemberView.VIEW_TYPE_MEMBER_SENT -> if(position < listSent.size)presenter.showSentInvitationDetails(listSent[position].id)
                        else -> super.onItemClick(item, position)
                    }
                }
            })

        }
        when {
            listSent.isNotEmpty() -> {
                findViewById<RelativeLayout>(R.id.headerSent).visibility = View.VISIBLE
                findViewById<CLMListView>(R.id.sentList).hideEmptyView()
                if(listSent.isNotEmpty()){
                    // Resets the sent arrow the same way as the received arrow, so a fresh render
                    // starts expanded with the arrow unrotated.
                    findViewById<CLMTintableImageView>(R.id.headerViewSentArrow).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.arrow_down
                        ))
                    findViewById<CLMTintableImageView>(R.id.headerViewSentArrow).apply {
                        animate().cancel()
                        rotationX = 0f
                        rotationY = 0f
                    }
                }
                isExpandedSent = true
                // Each tap toggles the sent list's visibility and isExpandedSent together while
                // spinning the arrow half a turn.
                findViewById<CLMTintableImageView>(R.id.headerViewSentArrow).setOnDebouncedClickListener {
                    findViewById<CLMTintableImageView>(R.id.headerViewSentArrow).animate()
                        .rotationYBy(180f)
                        .rotationXBy(180f).setDuration(600).start()

                    if(isExpandedSent) {
                        findViewById<CLMListView>(R.id.sentList).visibility = View.GONE
                        isExpandedSent = false
                    }
                    else{
                        findViewById<CLMListView>(R.id.sentList).visibility = View.VISIBLE
                        isExpandedSent = true
                    }
                }
            }
            else -> {
                findViewById<RelativeLayout>(R.id.headerSent).visibility = View.GONE
                isExpandedSent = false
            }
        }
    }

    /**
     * The both-empty branch must come first, since either single-empty branch would otherwise
     * match. When exactly one list is empty, the empty view goes and the other list shows again
     * (an earlier render with no invitations hid both), and only the empty list is hidden.
     */
    private fun renderEmptyViewIfNeeded(isEmptyReceivedList: Boolean, isEmptySentList: Boolean) {
        when {
            isEmptyReceivedList and isEmptySentList -> {
                showEmptyView()
            }
            isEmptySentList -> {
                hideEmptyView()
                findViewById<CLMListView>(R.id.sentList).visibility = View.GONE
            }
            isEmptyReceivedList -> {
                hideEmptyView()
                findViewById<CLMListView>(R.id.receiveList).visibility = View.GONE
            }
            else -> hideEmptyView()
        }
    }

    private fun renderMoreList(state: OmvInviteListViewState){

        // Remaining household slots; 0 when no maximum size is known
        val listSizeMax = (state.maxHouseholdSize?.minus(state.customers.size) ?: 0L).toInt()
        with(findViewById<CLMListView>(R.id.moreList)) {
            render(object : Architecture.CLMListView.Renderable {
                // The footer always has exactly one row, so positions other than 0 are ignored
                // when binding.
                override val size = 1
                override fun bindView(view: View, position: Int) {
                    if (position != 0) return

                    // The invite label only appears while at least one slot remains; with 0 or
                    // fewer it is hidden.
                    if(listSizeMax > 0){
                        view.findViewById<CLMLabel>(R.id.invitateLabel).visibility = View.VISIBLE
                        view.findViewById<CLMLabel>(R.id.invitateLabel).setText(this@OmvInviteListMemberScreen.context.getString(R.string.household_invitation_invite_member))
                    }
                    else{
                        view.findViewById<CLMLabel>(R.id.invitateLabel).visibility = View.GONE
                    }
                    // Exactly one slot picks the singular string; every other count, including 0,
                    // uses the plural one with the number passed in as text.
                    if(listSizeMax == 1){
                        view.findViewById<CLMLabel>(R.id.slotsLeft).setText(this@OmvInviteListMemberScreen.context.getString(R.string.household_invitation_slot_left, listSizeMax.toString()))
                    }
                    else{
                        view.findViewById<CLMLabel>(R.id.slotsLeft).setText(this@OmvInviteListMemberScreen.context.getString(R.string.household_invitation_slots_left, listSizeMax.toString()))
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    // Taps on the footer do nothing while no slot remains; with a free slot, row 0
                    // asks the presenter to start a new invitation.
                    if (listSizeMax > 0) {
                        when (position) {
                            0 -> presenter.invitateMember()
                            else -> super.onItemClick(item, position)
                        }
                    }
                }
            })
        }
    }

    /**
     * Hides both lists so only the empty-state message shows when there are no invitations at all.
     */
    private fun showEmptyView() {
        findViewById<LinearLayout>(R.id.emptyInvitationsView).visibility = View.VISIBLE
        findViewById<CLMListView>(R.id.receiveList).visibility = View.GONE
        findViewById<CLMListView>(R.id.sentList).visibility = View.GONE
    }

    /**
     * Restores both lists to VISIBLE; renderEmptyViewIfNeeded then hides whichever one is empty.
     */
    private fun hideEmptyView() {
        findViewById<LinearLayout>(R.id.emptyInvitationsView).visibility = View.GONE
        findViewById<CLMListView>(R.id.receiveList).visibility = View.VISIBLE
        findViewById<CLMListView>(R.id.sentList).visibility = View.VISIBLE
    }


    companion object {
        /**
         * Navigation entry point that identifies this screen by the layout it is inflated from.
         */
        val ENTRY = NavigationPoint(R.layout.screen_member_invite_list_omv)
    }

}
