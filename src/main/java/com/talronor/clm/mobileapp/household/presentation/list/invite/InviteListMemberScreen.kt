/*
 * Shows a household's invitations in three stacked lists: invitations received, invitations sent,
 * and a one-row footer for inviting a member. init() gives each list its row layouts and a shared
 * divider, inject() resolves the presenter, and each render(state) call rebuilds all three lists
 * from the state's received and sent invitations. Row taps and menu buttons pass the tapped
 * invitation's id to the presenter, which handles bottom menus and details. Each non-empty section
 * gets a header whose arrow collapses and expands its list, and two flags track which sections are
 * open; every render reopens both. When both invitation lists are empty, the received list shows
 * its empty view.
 */
package com.talronor.clm.mobileapp.household.presentation.list.invite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.setOnDebouncedClickListener
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class InviteListMemberScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): LinearLayout(context, attrs, defStyle), HouseholdContract.InviteListMemberView {

    /**
     * Assigned by inject(). Only click handlers read it, so a tap before inject() would throw,
     * because the property is lateinit.
     */
    override lateinit var presenter: HouseholdContract.InviteListMemberPresenter

    /**
     * True after a render with received invitations, flipped by each arrow tap, and false when
     * there are none.
     */
    private var isExpandedReceive = false
    /**
     * Same rule as isExpandedReceive, for the sent list and its arrow.
     */
    private var isExpandedSent = false

    /**
     * Needs the layout's views to exist, since every helper finds its list by id. One divider
     * instance is created and added to all three lists.
     */
    override fun init() {
        super.init()
        val divider = initDivider()
        initReceivedList(divider)
        initSentList(divider)
        initMoreList(divider)
    }

    /**
     * If the divider_horizontal drawable cannot be loaded, the decoration keeps its default
     * drawable.
     */
    private fun initDivider(): DividerItemDecoration {
        val dividerItem = DividerItemDecoration(context, RecyclerView.VERTICAL)
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)
        drawable?.let { dividerItem.setDrawable(drawable) }
        return dividerItem
    }

    /**
     * Registers the label and member row types, each with its own layout. The renderer below
     * reports every position as the member type, so rows use item_member_received.
     */
    private fun initReceivedList(divider: DividerItemDecoration) {
        val ListView: CLMListView = findViewById(R.id.receiveList)
        with(ListView) {
            setViewTypes(
                listOf(
                    Architecture.CLMListView.ViewType(
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_LABEL_RECEIVE,
                        R.layout.item_invitate_member_label
                    ),
                    Architecture.CLMListView.ViewType(
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE,
                        R.layout.item_member_received
                    )
                )
            )
            addItemDecoration(divider)
        }

    }

    /**
     * The same constants map here to the sent layouts, so each list picks its own layout for a
     * given type number.
     */
    private fun initSentList(divider: DividerItemDecoration) {
        val SentListView: CLMListView = findViewById(R.id.sentList)
        with(SentListView) {
            setViewTypes(
                listOf(
                    Architecture.CLMListView.ViewType(
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_LABEL_RECEIVE,
                        R.layout.item_invitate_member_sent_label
                    ),
                    Architecture.CLMListView.ViewType(
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE,
                        R.layout.item_member_sent
                    )
                )
            )
            addItemDecoration(divider)
        }
    }

    /**
     * The footer list uses one layout for all rows instead of view types, and shares the same
     * divider.
     */
    private fun initMoreList(divider: DividerItemDecoration) {
        val MoreListView: CLMListView = findViewById(R.id.moreList)
        with(MoreListView) {
            setLayout(R.layout.item_invitate_member_sent_footer)
        }
        val MoreListView2: CLMListView = findViewById(R.id.moreList)
        with(MoreListView2) {
            addItemDecoration(divider)
        }
    }

    /**
     * Asks the injector for a presenter, passing this view and the hosting fragment as the
     * argument pair.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context).with(Pair<HouseholdContract.InviteListMemberView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    /**
     * Order matters. The two list renders first set their headers and hide their own empty views
     * when they have data. renderEmptyViewIfNeeded then decides the received list's empty view
     * last. The footer is rebuilt each time, independent of the data.
     */
    override fun render(state: HouseholdContract.InviteListViewState) {
        renderReceiveList(state.listReceived)
        renderSentList(state.listSent)
        renderEmptyViewIfNeeded(state.listReceived.isEmpty(),state.listSent.isEmpty())
        renderMoreList()
    }

    private fun renderReceiveList(listReceived:  List<HouseholdDataContract.HouseholdInvitationDetails>) {
        val hasReceivedMember = listReceived.isNotEmpty()
        // With no received invitations the list is rendered empty, the header is hidden and the
        // flag cleared. Either way the list is shown again, as it holds the empty view.
        findViewById<CLMListView>(R.id.receiveList).visibility = View.VISIBLE
        // Non-empty branch: one row per invitation, header shown, arrow reset and the section
        // marked expanded.
        if (hasReceivedMember) {
            with(findViewById<CLMListView>(R.id.receiveList)) {
                // A new Renderable is built on each render and reads this call's listReceived, so
                // bound rows reflect the latest state.
                render(object : Architecture.CLMListView.Renderable {
                    override val size: Int get() = listReceived.size

                    override fun getViewTypeForPos(position: Int): Int =
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE

                    override fun bindView(view: View, position: Int) {

                        when (getViewTypeForPos(position)) {
                            HouseholdContract.InviteListMemberView.VIEW_TYPE_LABEL_RECEIVE -> {

                            }
                            HouseholdContract.InviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE -> {
                                if (position < listReceived.size) {
                                    val data = listReceived[position]
                                    // Initials take the first character of each inviter name, and
                                    // a null or empty name contributes nothing. For example, "Ana"
                                    // and "Lee" give "AL", while a null first name with "Lee"
                                    // gives "L".
                                    val firstLetter =
                                        (data.inviterFirstName?.getOrNull(0)?.toString() ?: "")
                                    val secondLetter =
                                        (data.inviterLastName?.getOrNull(0)?.toString() ?: "")
                                    val avatarLabel = firstLetter + secondLetter
                                    val headerLabel = view.findViewById<CLMLabel>(
                                        R.id.received_member_item_header_label
                                    )
                                    // The full name goes through the shared name format resource,
                                    // with null parts passed as empty strings.
                                    headerLabel.setText(this@InviteListMemberScreen.context.getString(
                                        R.string.labels_cma_core_utils_format_name,
                                        data.inviterFirstName ?: "",
                                        data.inviterLastName ?: ""
                                    ))
                                    view.findViewById<CLMLabel>(
                                        R.id.received_member_item_relationShip
                                    )
                                        .setText(data.relationshipTypeName)
                                    view.findViewById<CLMProfileImageView>(
                                        R.id.received_member_item_avatar
                                    )
                                        .setInitials(avatarLabel)

                                    val menuView = view.findViewById<CLMTintableImageView>(
                                        R.id.received_member_item_optionsMenu
                                    )
                                    // On tap, reads the id at the bound position and asks the
                                    // presenter for the received-invitation menu.
                                    menuView.setOnDebouncedClickListener {
                                        presenter.showReceivedBottomMenu(listReceived[position].id)
                                    }
                                }
                            }
                        }
                    }

                    // Tapping a member row opens that invitation's details by id. The bounds check
                    // skips positions past the end of the list.
                    override fun onItemClick(item: View, position: Int) {
                        when (getViewTypeForPos(position)) {
                            HouseholdContract.InviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE -> {
                                if (position < listReceived.size) presenter.showReceivedInvitationDetails(
                                    listReceived[position].id
                                )
                            }
                            HouseholdContract.InviteListMemberView.VIEW_TYPE_LABEL_RECEIVE -> {

                            }
                            else -> super.onItemClick(item, position)
                        }
                    }
                })
            }
            // The list's own empty view is hidden here, but renderEmptyViewIfNeeded runs later in
            // render() and has the final say.
            findViewById<RelativeLayout>(R.id.headerReceive).visibility = View.VISIBLE
            findViewById<CLMListView>(R.id.receiveList).hideEmptyView()

            //Customize headerView
            if (hasReceivedMember) {
                // Resets the arrow on each render: arrow_down drawable, any running flip
                // cancelled, rotations back to zero. This keeps it in step with the expanded flag
                // set next.
                findViewById<CLMTintableImageView>(R.id.headerViewReceiveArrow)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_down))
                findViewById<CLMTintableImageView>(R.id.headerViewReceiveArrow).apply {
                    animate().cancel()
                    rotationX = 0f
                    rotationY = 0f
                }
            }
            // The list was made visible at the top of this method, so the section starts as
            // expanded.
            isExpandedReceive = true
            // Each tap adds 180 degrees on both axes over 600 ms and toggles the list between GONE
            // and VISIBLE, keeping isExpandedReceive in step. Two taps bring the list and the
            // arrow back to how they started.
            findViewById<CLMTintableImageView>(R.id.headerViewReceiveArrow).setOnDebouncedClickListener {
                findViewById<CLMTintableImageView>(R.id.headerViewReceiveArrow).animate()
                    .rotationYBy(180f)
                    .rotationXBy(180F)
                    .setDuration(600)
                    .start()
                when (isExpandedReceive) {
                    true -> {
                        findViewById<CLMListView>(R.id.receiveList).visibility = View.GONE
                        isExpandedReceive = false
                    }
                    else -> {
                        findViewById<CLMListView>(R.id.receiveList).visibility = View.VISIBLE
                        isExpandedReceive = true
                    }
                }
            }
        } else {
            // Rendering zero rows clears any rows left from an earlier non-empty state.
            findViewById<CLMListView>(R.id.receiveList).render(object : Architecture.CLMListView.Renderable {
                override val size: Int get() = 0
                override fun bindView(view: View, position: Int) {}
            })
            findViewById<RelativeLayout>(R.id.headerReceive).visibility = View.GONE
            isExpandedReceive = false
        }
    }

    /**
     * Mirrors renderReceiveList for sent invitations, with non-null names, the sent layouts' ids
     * and the presenter's sent-side calls.
     */
    private fun renderSentList(listSent:  List<HouseholdDataContract.HouseholdInvitationDetails>) {
        // Like the received list, this one is rendered even when the list is empty.
        with(findViewById<CLMListView>(R.id.sentList)) {
            render(object : Architecture.CLMListView.Renderable {
                override val size: Int get() = listSent.size

                override fun getViewTypeForPos(position: Int): Int =
                    HouseholdContract.InviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE

                override fun bindView(view: View, position: Int) {

                    when (getViewTypeForPos(position)) {
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_LABEL_RECEIVE -> {

                        }
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE -> {
                            if (position < listSent.size) {
                                val data = listSent[position]
                                // Names are non-null here, but an empty name has no first
                                // character and adds nothing. For example, "" and "Kim" give "K".
                                val firstLetter = data.firstName.getOrNull(0)?.toString() ?: ""
                                val secondLetter = data.lastName.getOrNull(0)?.toString() ?: ""
                                val avatarLabel = firstLetter + secondLetter
                                val headerLabel = view.findViewById<CLMLabel>(
                                    R.id.member_item_header_label
                                )
                                headerLabel.setText(this@InviteListMemberScreen.context.getString(
                                    R.string.labels_cma_core_utils_format_name,
                                    data.firstName,
                                    data.lastName
                                ))
                                view.findViewById<CLMLabel>(R.id.relationShip)
                                    .setText(data.relationshipTypeName)
                                view.findViewById<CLMProfileImageView>(R.id.member_item_avatar)
                                    .setInitials(avatarLabel)
                                val menuView = view.findViewById<CLMTintableImageView>(
                                    R.id.optionsMenu
                                )
                                // On tap, opens the sent-invitation menu for the id at this row's
                                // position.
                                menuView.setOnDebouncedClickListener {
                                    presenter.showSentBottomMenu(listSent[position].id)
                                }
                            }
                        }
                    }
                }

                // Tapping a row opens the sent invitation's details, behind the same bounds check.
                override fun onItemClick(item: View, position: Int) {
                    when (getViewTypeForPos(position)) {
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_MEMBER_RECEIVE -> {
                            if (position < listSent.size) presenter.showSentInvitationDetails(
                                listSent[position].id
                            )
                        }
                        HouseholdContract.InviteListMemberView.VIEW_TYPE_LABEL_RECEIVE -> {

                        }
                        else -> super.onItemClick(item, position)
                    }
                }
            })
        }
        // Unlike the received section, this list's visibility is only set in the non-empty branch
        // below.
        val hasSentMember = listSent.isNotEmpty()
        if (hasSentMember) {
            findViewById<RelativeLayout>(R.id.headerSent).visibility = View.VISIBLE
            findViewById<CLMListView>(R.id.sentList).hideEmptyView()

            //Customize headerView
            if (hasSentMember) {
                // Same arrow reset as the received header, so a half-finished flip from an earlier
                // tap does not carry into the new state.
                findViewById<CLMTintableImageView>(R.id.headerViewSentArrow)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_down))
                findViewById<CLMTintableImageView>(R.id.headerViewSentArrow).apply {
                    animate().cancel()
                    rotationX = 0f
                    rotationY = 0f
                }
            }
            isExpandedSent = true
            // Showing the list again on each render undoes a collapse from an earlier tap,
            // matching isExpandedSent set just above.
            findViewById<CLMListView>(R.id.sentList).visibility = View.VISIBLE
            // Same toggle as the received arrow: a 180 degree flip on both axes over 600 ms, list
            // visibility switched, and isExpandedSent flipped.
            findViewById<CLMTintableImageView>(R.id.headerViewSentArrow).setOnDebouncedClickListener {
                findViewById<CLMTintableImageView>(R.id.headerViewSentArrow).animate()
                    .rotationYBy(180f)
                    .rotationXBy(180F)
                    .setDuration(600)
                    .start()
                when (isExpandedSent) {
                    true -> {
                        findViewById<CLMListView>(R.id.sentList).visibility = View.GONE
                        isExpandedSent = false
                    }
                    else -> {
                        findViewById<CLMListView>(R.id.sentList).visibility = View.VISIBLE
                        isExpandedSent = true
                    }
                }
            }
        } else {
            // With no sent invitations, the header and its arrow are hidden and the flag cleared.
            // The list was already rendered with zero rows above.
            findViewById<RelativeLayout>(R.id.headerSent).visibility = View.GONE
            isExpandedSent = false
        }
    }

    /**
     * The shared empty view lives on the received list and shows only when both lists are empty.
     * For example, 0 received and 2 sent hides it, while 0 and 0 shows it. renderReceiveList has
     * already made that list visible, so the empty view can appear.
     */
    private fun renderEmptyViewIfNeeded(isEmptyReceivedList: Boolean, isEmptySentList: Boolean) {
        if (isEmptyReceivedList.and(isEmptySentList)) {
            findViewById<CLMListView>(R.id.receiveList).showEmptyView()
        } else {
            findViewById<CLMListView>(R.id.receiveList).hideEmptyView()
        }
    }

    /**
     * The footer always has exactly one row, whatever the state holds.
     */
    private fun renderMoreList() {
        with(findViewById<CLMListView>(R.id.moreList)) {
            render(object : Architecture.CLMListView.Renderable {
                override val size: Int get() = 1

                override fun bindView(view: View, position: Int) {
                    when (position) {
                        0 -> {
                            // The label text is set on bind from a string resource, not from the
                            // layout.
                            view.findViewById<CLMLabel>(R.id.invitateLabel).setText(
                                this@InviteListMemberScreen.context.getString(R.string.labels_cma_household_invitation_invite_member)
                            )
                        }
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    when (position) {
                        0 -> {
                            // The single footer row forwards taps to the presenter's
                            // invitateMember().
                            presenter.invitateMember()
                        }
                        else -> super.onItemClick(item, position)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Navigation entry for the screen_member_invite_list layout, which must contain every id
         * this view looks up.
         */
        val ENTRY =
            Architecture.Navigator.NavigationPoint(R.layout.screen_member_invite_list)
    }
}
