/*
 * Shows one household member's details in a custom LinearLayout. inject gets the presenter from
 * the Kodein injector, keyed to this view and its fragment, and init sets up the back-arrow
 * toolbar, the list's row layouts and its dividers. Each render call takes a
 * MemberDetailsViewState, fills the header with initials, relationship and name, and hands the
 * state's items to the list through an anonymous Renderable. Switch rows report toggles to the
 * presenter through sendHousehold, and transaction and leave rows turn taps into presenter
 * navigation using state.customerId. init looks up child views by id, so the layout must already
 * be inflated, and inject must run before any toggle or tap reaches the presenter.
 */
package com.talronor.clm.mobileapp.household.presentation.details.member

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class MemberDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), HouseholdContract.MemberDetailsView {
    /**
     * Assigned only in inject. Because it is lateinit, a switch toggle or row tap that reaches it
     * before inject throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: HouseholdContract.MemberDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The Pair of this view and the hosting fragment is the factory argument, so the presenter
        // is resolved for this particular view and fragment.
        presenter = context.injector.with(Pair<HouseholdContract.MemberDetailsView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
    }

    private fun initList() {
        val list = findViewById<CLMListView>(R.id.memberDetailsList)
        // Redemption, loan and child-enrolment rows share one switch layout. bindView binds all
        // three the same way and tells them apart only by view type.
        list.setViewTypes(
            listOf(
                ViewType(HouseholdContract.MemberDetailsView.VIEW_TYPE_POINTS, R.layout.item_member_details_points),
                ViewType(HouseholdContract.MemberDetailsView.VIEW_TYPE_CARD, R.layout.item_member_details),
                ViewType(HouseholdContract.MemberDetailsView.VIEW_TYPE_REDEMPTION, R.layout.item_member_details_switch),
                ViewType(HouseholdContract.MemberDetailsView.VIEW_TYPE_LOAN, R.layout.item_member_details_switch),
                ViewType(HouseholdContract.MemberDetailsView.VIEW_TYPE_CHILD_ENROLMENT, R.layout.item_member_details_switch),
                ViewType(HouseholdContract.MemberDetailsView.VIEW_TYPE_TRANSACTION, R.layout.item_member_transaction),
                ViewType(HouseholdContract.MemberDetailsView.VIEW_TYPE_LEAVE, R.layout.item_member_leave)
            )
        )

        // The custom divider drawable replaces the decoration's default only when the resource
        // resolves to a non-null drawable.
        list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL).also {
            ContextCompat.getDrawable(
                list.context,
                R.drawable.divider_horizontal
            )?.let { drawable -> it.setDrawable(drawable) }
        })
        list.setHasStableIds(true)
    }

    override fun render(state: HouseholdContract.MemberDetailsViewState) {
        val member = state.customer
        val household = state.account
        val dictionaryRelationShipList = state.relationShipList

        // isYou compares the logged-in customerDetails id with the shown customer's customerId.
        // When both are null, the comparison is also true.
        renderToolbar(
            customer = member,
            household = household,
            relationshipList = dictionaryRelationShipList,
            isYou = state.customerDetails?.id == state.customer?.customerId
        )

        renderList(state)
    }

    private fun renderToolbar(
        customer: HouseholdDataContract.HouseholdCustomer?,
        household: HouseholdDataContract.Account?,
        relationshipList: List<Dictionary>,
        isYou: Boolean = false
    ) {
        renderAvatar(customer)

        // The household owner gets the head label. Anyone else gets the dictionary value whose
        // code matches householdRelationshipType, then the children label if guardianId is set,
        // then the member label. A null customer and a null household compare equal here, so that
        // case also gets the head label.
        val relationship = if (customer?.id != household?.ownerCustomerId) {
            relationshipList.find { it.code == customer?.householdRelationshipType }?.value
                ?: if (customer?.guardianId != null) context.getString(R.string.labels_cma_household_children)
                else context.getString(R.string.labels_cma_household_member)
        } else {
            context.getString(R.string.labels_cma_household_head)
        }

        findViewById<CLMLabel>(R.id.memberRelationship).text = relationship

        val customerName = context.getString(R.string.labels_cma_core_utils_format_name, customer?.firstName, customer?.lastName)
        // With isYou true, the formatted name is followed by the "you" string in parentheses, for
        // example "Name (You)".
        val title = if (isYou) "$customerName (${context.getString(R.string.labels_cma_household_you)})" else customerName
        findViewById<CLMLabel>(R.id.memberTitle).text = title
    }


    private fun renderAvatar(customer: HouseholdDataContract.HouseholdCustomer?) {
        // Initials are the first character of each name. A null or empty name adds nothing, so a
        // first name of "Ana" with a null last name gives "A".
        val char1 = customer?.firstName?.getOrNull(0)?.toString() ?: ""
        val char2 = customer?.lastName?.getOrNull(0)?.toString() ?: ""
        findViewById<CLMProfileImageView>(R.id.avatar).setInitials("$char1$char2")
    }

    private fun renderList(state: HouseholdContract.MemberDetailsViewState) {
        val list = findViewById<CLMListView>(R.id.memberDetailsList)
        // The Renderable reads state.items lazily on each call. Every render passes a new object
        // over the latest state, so rows never mix old and new states.
        list.render(object : Renderable {

            override val size: Int get() = state.items.size

            override fun getViewTypeForPos(position: Int): Int =
                state.items[position].viewType

            override fun bindView(view: View, position: Int) {
                val item = state.items[position]
                when (getViewTypeForPos(position)) {
                    HouseholdContract.MemberDetailsView.VIEW_TYPE_POINTS -> {
                        view.findViewById<CLMLabel>(R.id.pointsLabelText).text = item.label
                        view.findViewById<CLMLabel>(R.id.pointsValueText).text = item.text
                    }
                    HouseholdContract.MemberDetailsView.VIEW_TYPE_CARD -> {
                        view.findViewById<CLMLabel>(R.id.labelText).text = item.label
                        view.findViewById<CLMLabel>(R.id.valueText).text = item.text
                    }
                    HouseholdContract.MemberDetailsView.VIEW_TYPE_REDEMPTION, HouseholdContract.MemberDetailsView.VIEW_TYPE_LOAN, HouseholdContract.MemberDetailsView.VIEW_TYPE_CHILD_ENROLMENT -> {
                        // The listener is cleared first so that setChecked on a recycled row does
                        // not invoke the listener left there by an earlier bind.
                        view.findViewById<CLMSwitch>(R.id.switchItem).setOnCheckedChangeListener { _, _ -> }
                        view.findViewById<CLMSwitch>(R.id.switchItem).setChecked(item.isChecked)
                        view.findViewById<CLMSwitch>(R.id.switchItem).setText(item.label)
                        // Active rows enable the inner clmSwitchs and attach a listener that sends
                        // the row's sendHouseholdParameter with the new checked value. Inactive
                        // rows disable it and dim the view to half alpha, keeping only the empty
                        // listener set above.
                        if (item.isActive){
                            view.findViewById<CLMSwitch>(R.id.switchItem).apply {
                                clmSwitchs.isClickable = true
                                clmSwitchs.isEnabled = true
                                setOnCheckedChangeListener { _, isChecked ->
                                    presenter.sendHousehold(item.sendHouseholdParameter, isChecked)
                                }
                                alpha = 1F
                            }
                        } else {
                            view.findViewById<CLMSwitch>(R.id.switchItem).apply {
                                clmSwitchs.isClickable = false
                                clmSwitchs.isEnabled = false
                                alpha = 0.5F
                            }
                        }
                    }
                    HouseholdContract.MemberDetailsView.VIEW_TYPE_LEAVE -> {
                        // The leave description shows only when isActive is true. The label is
                        // dimmed when canLeave is false, matching onItemClick, which ignores taps
                        // in that case.
                        view.findViewById<CLMLabel>(R.id.descriptionLeave).visibility = if (item.isActive) View.VISIBLE else View.GONE
                        view.findViewById<CLMLabel>(R.id.leaveLabel).alpha = if (!item.canLeave) 0.5F else 1F
                    }
                }
            }

            override fun onItemClick(item: View, position: Int) {
                when (getViewTypeForPos(position)) {
                    HouseholdContract.MemberDetailsView.VIEW_TYPE_TRANSACTION -> {
                        // Navigation happens only for a positive customerId. Zero or a negative id
                        // drops the tap silently, for example a customerId of 0 does nothing.
                        state.customerId.takeIf { it > 0 }?.let { presenter.navigateToTransactions(it) }
                    }
                    HouseholdContract.MemberDetailsView.VIEW_TYPE_LEAVE -> {
                        if (state.items[position].canLeave) {
                            // A leave tap needs both canLeave on the row and a positive customerId
                            // before navigateToLeave is called.
                            state.customerId.takeIf { it > 0 }?.let { presenter.navigateToLeave(it) }
                        }
                    }
                    else -> {
                        // Points, card and switch rows fall back to the Renderable's default click
                        // handling.
                        super.onItemClick(item, position)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Navigation entry that names the screen layout hosting this view.
         */
        val ENTRY = NavigationPoint(R.layout.screen_member_details)
    }
}
