/*
 * Custom layout that implements the member details view. It gets its presenter from the injector,
 * then sets up a back toolbar and a list with typed rows. Each view state it receives is drawn by
 * filling the header with initials, name and points balance, then binding list rows by their
 * integer view type. Taps on transaction and leave rows are checked against the state and passed
 * to the presenter, which owns navigation.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.item_member_details.view.*
import kotlinx.android.synthetic.main.item_member_details_switch.view.*
import kotlinx.android.synthetic.main.item_member_leave.view.*
import kotlinx.android.synthetic.main.item_member_relationship.view.*
import kotlinx.android.synthetic.main.screen_member_details_omv.view.*

class OmvMemberDetailsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OmvHouseholdContract.OmvMemberDetailsView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_member_details_omv)
    }

    override lateinit var presenter: OmvHouseholdContract.OmvMemberDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        super<OmvHouseholdContract.OmvMemberDetailsView>.inject(fragment)
        // The presenter is resolved with this view and the fragment as its arguments, so inject
        // must run before any render or row tap touches the lateinit presenter.
        presenter = context.injector().with(Pair<OmvHouseholdContract.OmvMemberDetailsView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<OmvHouseholdContract.OmvMemberDetailsView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        toolbar.setState(ToolbarContract.State.BACK)
        toolbar.setTitle(R.string.household_member_details)
    }

    private fun initList() = memberDetailsList.run {
        // These integer ids must match the viewType values in the state items and the cases in
        // bindView and onItemClick. Types 1 and 9 share one layout and one binding.
        setViewTypes(listOf(
            Architecture.CLMListView.ViewType(0, R.layout.item_member_relationship),
            Architecture.CLMListView.ViewType(1, R.layout.item_member_details),
            Architecture.CLMListView.ViewType(9, R.layout.item_member_details),
            Architecture.CLMListView.ViewType(2, R.layout.item_member_details_switch),
            Architecture.CLMListView.ViewType(5, R.layout.item_member_transaction),
            Architecture.CLMListView.ViewType(6, R.layout.item_member_leave)
        ))
        val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.divider_horizontal)?.let { itemDecor.setDrawable(it) }
        addItemDecoration(itemDecor)
        setHasStableIds(true)
    }

    override fun render(state: OmvHouseholdContract.OmvMemberDetailsViewState) {
        // The "you" suffix is shown only when the customer details id equals the displayed
        // customer's customerId. If both are null, the comparison is also true.
        renderToolbar(state.customer, state.account,state.relationShipList, state.customerDetails?.id == state.customer?.customerId)
        renderList(state)
    }

    private fun renderToolbar(
        customer: HouseholdDataContract.HouseholdCustomer?,
        account: HouseholdDataContract.Account?,
        relationshipList: List<Dictionary>?,
        isYou: Boolean = false
    ) {
        renderAvatar(customer)
        // The name is built from the format string even when its parts are null. With isYou set,
        // it becomes the formatted name followed by the "you" string in parentheses.
        val name = context.getString(R.string.household_format_name, customer?.firstName, customer?.lastName).let {
            if (isYou) "$it (${context.getString(R.string.household_you)})" else it
        }
        memberTitle.setText(name)
        memberBalanceValue.setText(
            ClmTextUtils.getNumberFormattedString(
                customer?.mainPointsBalance,
                suffix = context.getString(R.string.household_points_sign)
            )
        )
    }

    private fun renderAvatar(customer: HouseholdDataContract.HouseholdCustomer?) {
        // Initials take the first character of the first name, then of the last name. A null or
        // empty name adds nothing, so a customer with only a last name shows one letter and a null
        // customer shows an empty string.
        val lastInitials = customer?.lastName?.getOrNull(0)?.toString() ?: ""
        val firstInitials = customer?.firstName?.getOrNull(0)?.toString() ?: ""
        val initials = "$firstInitials$lastInitials"
        avatar.setInitials(initials)
        avatar.setBackgroundColorStyle(R.string.styles_color_initials_background)
    }

    private fun renderList(memberDetailsViewState: OmvHouseholdContract.OmvMemberDetailsViewState) {
        memberDetailsList.render(object : Architecture.CLMListView.Renderable {

            override val size = memberDetailsViewState.items.size

            override fun getViewTypeForPos(pos: Int) = memberDetailsViewState.items[pos].viewType

            override fun bindView(view: View, pos: Int) {
                val item = memberDetailsViewState.items[pos]

                when (getViewTypeForPos(pos)) {

                    0 -> {
                        // The relationship is resolved in this order: household head when the
                        // customer's id equals the owner id; otherwise the dictionary entry whose
                        // code matches the customer's relationship type; otherwise "children" if a
                        // guardian id is set; otherwise plain "member".
                        val relationship = if (memberDetailsViewState.customer?.id == memberDetailsViewState.ownerCustomerId) context.getString(R.string.household_head) else {
                            memberDetailsViewState.relationShipList.firstOrNull { it.code == memberDetailsViewState.customer?.householdRelationshipType }?.value
                                ?: run {
                                    if (memberDetailsViewState.guardianId != null) context.getString(R.string.household_children) else context.getString(
                                        R.string.household_member
                                    )
                                }
                        }
                        view.relationshipText.text = context.getString(R.string.household_relationship)
                        view.relationshipValueText.text = relationship
                    }
                    1, 9 -> {
                        view.labelText.text = item.label
                        view.valueText.text = item.text
                    }
                    2 -> {
                        view.switchItem.setChecked(item.isChecked)
                        view.switchItem.setText(item.label)
                        // The switch only displays the item's checked state. Its inner control is
                        // made non-clickable, and taps on this row type go to the default branch
                        // of onItemClick.
                        view.switchItem.clmSwitchs.isClickable = false
                    }
                    // Transaction rows bind no data and serve only as a tap target handled in
                    // onItemClick.
                    5 -> Unit
                    6 -> {
                        // The description shows only for an active item, and the label drops to
                        // half opacity when the member cannot leave. onItemClick also ignores the
                        // tap in that case.
                        view.descriptionLeave.visibility = if (item.isActive) View.VISIBLE else View.GONE
                        view.leaveLabel.alpha = if (!item.canLeave) 0.5f else 1f
                    }
                }
            }

            override fun onItemClick(item: View, pos: Int) {
                when (getViewTypeForPos(pos)) {
                    5 -> {
                        // A customerId of zero or below is treated as unset, so the tap does
                        // nothing.
                        if (memberDetailsViewState.customerId > 0) {
                            presenter.navigateToTransactions(memberDetailsViewState.customerId)
                        }
                    }
                    6 -> {
                        // Leaving needs both the row's canLeave flag and a positive customerId, so
                        // a dimmed row ignores taps.
                        if (memberDetailsViewState.items[pos].canLeave && memberDetailsViewState.customerId > 0) {
                            presenter.navigateToLeave(memberDetailsViewState.customerId)
                        }
                    }
                    else -> super.onItemClick(item, pos)
                }
            }
        })
    }
}
