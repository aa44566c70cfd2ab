/*
 * Shows a household's members in one list and an invite footer in a second list, and sends taps on
 * them to an injected presenter. `inject` must run before any row is tapped, because the lateinit
 * `presenter` is read inside the click handlers. `init` sets up the item layouts and the divider.
 * `render` then rebinds both lists from one view state. Member rows show a role, initials, name,
 * points and share of the household total; the footer shows the remaining slots and can start an
 * invitation.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.list.member

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvMemberListPresenter
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvMemberListView
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvMemberListViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.setOnDebouncedClickListener
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvMemberListScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), OmvMemberListView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_member_list_omv)
    }

    override lateinit var presenter: OmvMemberListPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // Kodein resolves the presenter with this view and the hosting fragment as its argument;
        // until this runs, reading `presenter` throws `UninitializedPropertyAccessException`.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<OmvMemberListView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super.init()

        initList()
    }

    private fun initList() {
        findViewById<CLMListView>(R.id.screen_member_list).run {
            setLayout(R.layout.item_member)
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The custom divider drawable replaces the default one only when the resource
            // resolves; otherwise the decoration keeps its standard divider.
            ContextCompat.getDrawable(context, R.drawable.divider_horizontal)?.let {
                decoration.setDrawable(it)
            }
            addItemDecoration(decoration)

        }
        findViewById<CLMListView>(R.id.inviteMember).run{
            setLayout(R.layout.item_invitate_member_sent_footer)

        }
    }

    override fun render(state: OmvMemberListViewState) {

        // The spinner is hidden only once at least one customer arrives, so an empty state leaves
        // it showing.
        if (state.customers.isNotEmpty()) findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<CLMListView>(R.id.screen_member_list).render(object : Architecture.CLMListView.Renderable {
            override val size: Int = state.customers.size

            override fun bindView(view: View, position: Int) {
                var initials: String
                val customer = state.customers[position]
                with(customer) {
                    // Only the account owner may open the options menu, and not for their own entry
                    if (state.account?.ownerCustomerId == state.customerDetails?.id) {
                        if (id != (state.customerDetails?.id)) {
                            view.findViewById<CLMTintableImageView>(R.id.member_item_pin_image).run {
                                visibility = View.VISIBLE
                                setOnDebouncedClickListener {
                                    // The second argument is true when the member has a
                                    // `guardianId` and is not the viewer. Inside this branch the
                                    // id already differs from the viewer's, so here it reduces to
                                    // `guardianId != null`.
                                    presenter.showOptionsMenu(state.customers[position].id,
                                            guardianId != null && customer.id != (state.customerDetails?.id))
                                }
                            }
                        } else {
                            view.findViewById<CLMTintableImageView>(R.id.member_item_pin_image).visibility = View.GONE
                        }
                    } else {
                        view.findViewById<CLMTintableImageView>(R.id.member_item_pin_image).visibility = View.GONE
                    }

                    // Role label: the account owner gets the head label. Anyone else gets the
                    // `relationShipList` value whose code matches `householdRelationshipType`.
                    // Failing that, a member with a `guardianId` gets the children label and
                    // everyone else gets the member label.
                    val itemType = if (id == state.account?.ownerCustomerId) {
                        context.getString(R.string.household_head)
                    } else {
                        state.relationShipList.find { it.code == householdRelationshipType }?.value
                                ?: if (guardianId != null) context.getString(R.string.household_children) else context.getString(R.string.household_member)
                    }

                    view.findViewById<CLMLabel>(R.id.member_item_title).run {
                        text = itemType
                        visibility = View.VISIBLE
                    }
                    with(this) {
                        // Takes the first character of each name, and a null or empty name adds
                        // nothing; for example, first name "Ana" with a null last name gives "A".
                        initials = (firstName?.getOrNull(0)?.toString()
                                ?: "") + (lastName?.getOrNull(0)?.toString() ?: "")
                        view.findViewById<CLMProfileImageView>(R.id.member_item_avatar).setInitials(initials)
                        view.findViewById<CLMProfileImageView>(R.id.member_item_avatar).setBackgroundColorStyle(R.string.styles_color_initials_background)

                        var fullName = "$firstName $lastName"
                        // Only the viewer's own row gets the localized "you" suffix in
                        // parentheses.
                        if(customer.id == state.customerDetails?.id){
                            fullName += " (${context.getString(R.string.household_you)})"
                        }

                        view.findViewById<CLMLabel>(R.id.member_item_header_label).text = fullName
                        view.findViewById<CLMLabel>(R.id.member_item_points_balance_value).text = "$mainPointsBalance ${context.getString(R.string.household_points_sign)}"
                        val totalPoints = state.totalPointsBalance
                        // The guard avoids dividing by a zero total. Example: a balance of 250 out
                        // of a total of 1000 gives 100 * 250 / 1000 = 25.0, which "%.00f" formats
                        // with no decimals as "(25%)". A null balance counts as 0.
                        if (state.totalPointsBalance > 0) {
                            val pointsPart: Float = state.customers[position].mainPointsBalance?.toFloat() ?: 0.000000f
                            val value: Float = 100 * pointsPart / totalPoints
                            view.findViewById<CLMLabel>(R.id.member_item_points_balance_part_value).text = "(${String.format("%.00f", value)}%)"
                        } else {
                            view.findViewById<CLMLabel>(R.id.member_item_points_balance_part_value).text = ""
                        }
                    }
                }
            }

            override fun onItemClick(item: View, position: Int) {
                // Any row opens that customer's details, whether or not the viewer owns the
                // account.
                presenter.navigateToDetails(state.customers[position].id)
            }
        })
        val maxLimit = state.maxHouseholdSize
        // With no maximum, no slots are counted. For example, a maximum of 5 with 3 customers
        // gives 2. More customers than the maximum gives a negative count, which every later check
        // treats like no free slot.
        val slotsLeft:Int = if(maxLimit == null) 0
        else {
            (maxLimit - state.customers.size).toInt()
        }

        findViewById<CLMListView>(R.id.inviteMember).render(object : Architecture.CLMListView.Renderable {
            // The footer list always holds exactly one item, so only position 0 is ever bound or
            // clicked.
            override val size: Int = 1

            override fun bindView(view: View, position: Int) {
                when(position){
                    0 -> {
                        // The invite prompt appears only when a slot is free and the viewer is the
                        // account owner.
                        if (slotsLeft > 0 && state.account?.ownerCustomerId == state.customerDetails?.id) {
                            view.findViewById<CLMLabel>(R.id.invitateLabel).visibility = View.VISIBLE
                            view.findViewById<CLMLabel>(R.id.invitateLabel).text = context.getString(R.string.household_invitation_invite_member)
                        } else {
                            view.findViewById<CLMLabel>(R.id.invitateLabel).visibility = View.GONE
                        }

                        // The singular string is used only for exactly one slot; 0 and negative
                        // counts get the plural form.
                        if(slotsLeft == 1)
                            view.findViewById<CLMLabel>(R.id.slotsLeft).text = context.getString(R.string.household_invitation_slot_left, slotsLeft.toString())
                        else
                            view.findViewById<CLMLabel>(R.id.slotsLeft).text = context.getString(R.string.household_invitation_slots_left, slotsLeft.toString())
                    }
                }
            }
            override fun onItemClick(item: View, position: Int) {
                // A footer tap reaches the presenter only while at least one slot is free; with a
                // single item, the `else` branch is not reached.
                if(slotsLeft > 0) {
                    when(position){
                        0 -> presenter.invitateMember()
                        else -> super.onItemClick(item, position)
                    }
                }
            }
        })

    }
}
