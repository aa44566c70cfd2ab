/*
 * Shows the household's members as a list and forwards taps to the presenter. inject must run
 * before any render or click, since it resolves the lateinit presenter from the Kodein injector
 * using this view and its fragment. init sets the row layout and divider once. Each render then
 * wraps the given state in a Renderable whose bindView fills one member row from state.customers.
 */
package com.talronor.clm.mobileapp.household.presentation.list.member

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.setOnDebouncedClickListener
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.item_member.view.*
import kotlinx.android.synthetic.main.screen_member_list.view.*

class MemberListScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), HouseholdContract.MemberListView {

    // Assigned only in inject; render's click handlers read it, so calling them before inject
    // throws UninitializedPropertyAccessException.
    override lateinit var presenter: HouseholdContract.MemberListPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The (view, fragment) pair is passed as the factory argument, so the presenter is built
        // for this particular view and fragment.
        presenter = injector(context).with(Pair<HouseholdContract.MemberListView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super.init()
        initList()
    }

    private fun initList() {
        // The row layout must be set here, before the first render, so every row inflates
        // item_member.
        screen_member_list.apply {
            setLayout(R.layout.item_member)
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // If the drawable cannot be loaded, the decoration keeps its default divider.
                ContextCompat.getDrawable(context, R.drawable.divider_horizontal)?.let { setDrawable(it) }
            }
            addItemDecoration(itemDecoration)
        }
    }

    override fun render(state: HouseholdContract.MemberListViewState) {
        screen_member_list.render(object : Architecture.CLMListView.Renderable {

            // Size is captured from this state once; the later bind and click callbacks index the
            // same state.customers snapshot.
            override val size: Int = state.customers.size

            override fun bindView(view: View, position: Int) {
                val headItem: Boolean
                val isChild: Boolean
                var title: String? = null
                val item = state.customers[position]
                // The options pin appears only when the viewing customer owns the account, and
                // only on the rows of the other members.
                if (state.account?.ownerCustomerId == state.customerDetails?.id) {
                    if (item.id != state.customerDetails?.id) {
                        view.member_item_pin_image.visibility = View.VISIBLE
                        view.member_item_pin_image.setOnDebouncedClickListener {
                            // Within this branch the id check already holds, so the flag reduces
                            // to guardianId being set.
                            val isChild = item.guardianId != null && item.id != state.customerDetails?.id
                            presenter.showOptionsMenu(state.customers[position].id, isChild)
                        }
                    } else {
                        // GONE is set explicitly because recycled rows may still show the pin from
                        // an earlier bind.
                        view.member_item_pin_image.visibility = View.GONE
                    }
                } else {
                    view.member_item_pin_image.visibility = View.GONE
                }
                // The account owner's row is labelled head even if a relationship title exists.
                headItem = item.id == state.account?.ownerCustomerId
                // Title comes from the relationship entry whose code matches the member's type; it
                // stays null when none matches.
                state.relationShipList.find { it.code == item.householdRelationshipType }?.let { title = it.value }

                isChild = item.guardianId != null

                view.member_item_title.apply {
                    this.text = if (headItem) {
                        this@MemberListScreen.context.getString(R.string.labels_cma_household_head)
                    } else {
                        // With no matching relationship, the label falls back to children when
                        // guardianId is set, otherwise to member.
                        title ?: if (isChild) this@MemberListScreen.context.getString(R.string.labels_cma_household_children) else this@MemberListScreen.context.getString(R.string.labels_cma_household_member)
                    }
                    visibility = View.VISIBLE
                }
                // Uses the first letter of each name, e.g. "Ann" "Lee" gives "AL"; an empty name
                // part adds nothing.
                view.member_item_avatar.setInitials(
                        "${item.firstName.getOrNull(0)?.toString().orEmpty()}${item.lastName.getOrNull(0)?.toString().orEmpty()}"
                )
                view.member_item_header_label.text = "${item.firstName} ${item.lastName}".let { name ->
                    if (item.id == state.customerDetails?.id) {
                        "$name (${this@MemberListScreen.context.getString(R.string.labels_cma_household_you)})"
                    } else {
                        name
                    }
                }
                view.member_item_points_balance_value.text = "${item.mainPointContribution} ${this@MemberListScreen.context.getString(R.string.labels_cma_core_common_points_sign)}"
                // Share of total points, e.g. 250 of 1000 gives 25.0, which "%.00f" formats with
                // no decimals as "25", shown as "(25%)". A zero or negative total is skipped to
                // avoid dividing by it.
                if (state.totalPointsBalance > 0) {
                    (String.format("%.00f", (100f * state.customers[position].mainPointContribution / state.totalPointsBalance).toFloat())).let {
                        view.member_item_points_balance_part_value.text = "($it%)"
                    }
                } else {
                    // Cleared rather than left alone so a reused row drops the previous member's
                    // percentage.
                    view.member_item_points_balance_part_value.text = ""
                }
            }

            override fun onItemClick(item: View, position: Int) {
                presenter.navigateToDetails(state.customers[position].id)
            }

        })
    }

    companion object {
        /**
         * Navigation entry point built from this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_member_list)
    }
}
