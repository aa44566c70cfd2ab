/*
 * Binds a member header view to a HeaderMoreMenuModel. The constructor wires the expand toggle,
 * the navigation taps and the balance row layout once. Each render call then fills the name, main
 * points, tier, extra balances and avatar. render calls the open helpers in a fixed order: main
 * points, whose returned list is written back into the model, then tier, section visibility, the
 * balance list and finally the profile image. A nested builder lets the dashboard create the
 * renderer from an inflated view.
 */
package com.talronor.clm.mobileapp.member.presentation.headermoremenu

import android.animation.ObjectAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import net.cachapa.expandablelayout.ExpandableLayout

open class HeaderMoreMenuComponentRenderer(val view: View) :
    DashboardComponentContract.DashboardComponentRenderer<HeaderMoreMenuModel> {

    /**
     * Resolved through the Kodein injector scoped to the view's context; protected so subclasses
     * can reuse it for tier icons and avatars.
     */
    protected val imageRenderer: ImageRenderer = view.context.injector().with(view.context).instance()
    private val router: Architecture.Router = view.context.injector().instance()

    init {

        // Only layouts holding the header "more" row get these listeners; the virtualCard lookup
        // inside assumes that view exists too, while accountDetails is optional through the safe
        // call.
        if (view.findViewById<RelativeLayout>(R.id.headerViewMore) != null) {
            view.findViewById<RelativeLayout>(R.id.headerViewMore).setOnClickListener {
                // toggle runs before isExpanded is read, so the branch sees the new state: after
                // expanding, the arrow turns from 0 to 180 degrees and the label reads "see less";
                // after collapsing, the reverse.
                view.findViewById<ExpandableLayout>(R.id.moreHeader).toggle()
                if (view.findViewById<ExpandableLayout>(R.id.moreHeader).isExpanded) {
                    // The animated property name comes from a string resource, and ObjectAnimator
                    // looks it up on the arrow view by that name.
                    ObjectAnimator.ofFloat(
                        view.findViewById<CLMTintableImageView>(R.id.headerViewMoreArrow),
                        view.context.getString(R.string.animation_member_arrow),
                        0f,
                        180f
                    )
                        .apply {
                            // Both directions use the same 200 ms, so repeated taps give symmetric
                            // motion.
                            duration = 200
                            start()
                        }
                    view.findViewById<CLMLabel>(R.id.headerViewMoreText)
                        .text = view.resources.getString(R.string.labels_cma_core_action_see_less)
                } else {
                    ObjectAnimator.ofFloat(
                        view.findViewById<CLMTintableImageView>(R.id.headerViewMoreArrow),
                        view.context.getString(R.string.animation_member_arrow),
                        180f,
                        0f
                    )
                        .apply {
                            duration = 200
                            start()
                        }
                    view.findViewById<CLMLabel>(R.id.headerViewMoreText)
                        .text = view.resources.getString(R.string.labels_cma_core_action_see_more)
                }
            }
            view.findViewById<CLMTintableImageView>(R.id.virtualCard).setOnClickListener {
                router.nextScreen(VIRTUAL_ROUTE)
            }

            view.findViewById<RelativeLayout>(R.id.accountDetails)?.setOnClickListener {
                router.nextScreen(CUSTOMER_DETAILS_ROUTE)
            }
        }

        // Both layout arguments get the same resource, so every balance row inflates
        // member_item_balance.
        if (view.findViewById<CLMListView>(R.id.balances) != null) {
            view.findViewById<CLMListView>(R.id.balances)
                .setLayout(R.layout.member_item_balance, R.layout.member_item_balance)
        }
    }

    override fun render(state: HeaderMoreMenuModel) {

        // A NO_CUSTOMER model renders nothing, and the view keeps whatever it showed before.
        if (state != null && state.customer != MemberContract.NO_CUSTOMER) {

            view.findViewById<CLMLabel>(R.id.accountDetailsFirstLastName)
                .text = view.resources.getString(
                R.string.labels_cma_core_utils_format_name,
                state.customer.firstName,
                state.customer.lastName
            )

            // The helper sets the main points label and returns the list to show; writing it back
            // into state.balances keeps the adapter size below in step with an overriding
            // subclass's list.
            val balanceContent: List<MemberContract.MemberBalance> = renderMainPointBalance(state)
            state.balances = balanceContent

            renderTier(state)

            // The section shows when there is at least one balance or a next tier; INVISIBLE
            // rather than GONE keeps its space in the layout.
            if (!balanceContent.isEmpty() || state.nextTier != null) {
                view.findViewById<LinearLayout>(R.id.customerHeaderMoreLayout).visibility =
                    View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(R.id.customerHeaderMoreLayout).visibility =
                    View.INVISIBLE
            }

            // With an empty list, the height and rows are left as they were. Example: 3 balances
            // with balance_height_item at 50.5 px give 151.5, truncated to 151 px.
            if (balanceContent.isNotEmpty()) {
                // Size the list so that every balance row fits without scrolling
                view.findViewById<CLMListView>(R.id.balances).layoutParams.height =
                    (balanceContent.size * view.context.resources.getDimension(R.dimen.balance_height_item)).toInt()
                view.findViewById<CLMListView>(R.id.balances)
                    .render(object : Architecture.CLMListView.Renderable {
                        // Matches balanceContent.size, because state.balances was set to that list
                        // before this runs.
                        override var size = state.balances.size
                        override fun bindView(view: View, position: Int) {
                            val memberBalance = balanceContent[position]
                            // Only rows with positive points get their name and value written.
                            if (memberBalance.points > 0) {
                                // The point type name gets a trailing colon, e.g. "Miles" shows as
                                // "Miles:".
                                view.findViewById<CLMLabel>(R.id.balanceName).text =
                                    memberBalance.pointTypeName + ":"
                                view.findViewById<CLMLabel>(R.id.balanceValue).text =
                                    renderTextValueExtendPoint(memberBalance)
                            }
                        }
                    })
            }

            renderProfileImage(state)
        }
    }

    /**
     * Formats the points through ClmTextUtils and appends a space plus pointType, so 1500 points
     * of type "pts" end in " pts" after the formatted number.
     */
    open fun renderTextValueExtendPoint(memberBalance: MemberContract.MemberBalance): String {
        return ClmTextUtils.getNumberFormattedString(
            value = memberBalance.points,
            suffix = " " + memberBalance.pointType
        )

    }

    /**
     * Fills the points format resource with the formatted main balance and the points sign; by
     * default it returns state.balances unchanged.
     */
    open fun renderMainPointBalance(state: HeaderMoreMenuModel): List<MemberContract.MemberBalance> {

        view.findViewById<CLMLabel>(R.id.pointBalanceValue).text =
            view.context.getString(
                R.string.labels_cma_core_utils_format_points,

                ClmTextUtils.getNumberFormattedString(
                    value = state.customer.mainPointsBalance,
                ),
                view.context.getString(
                    R.string.labels_cma_core_common_points_sign
                )
            )
        return state.balances
    }

    open fun renderTier(state: HeaderMoreMenuModel) {
        // With a current tier, the container, label and value are shown and the icon is loaded by
        // sflId; the !! leans on this null check. Without one, INVISIBLE keeps the space.
        if (state.customtier != null) {
            view.findViewById<RelativeLayout>(R.id.customerDetailsStatusContainer).visibility =
                View.VISIBLE
            view.findViewById<CLMLabel>(R.id.statusValue).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.statusLabel).visibility = View.VISIBLE

            view.findViewById<CLMLabel>(R.id.statusValue).text = state.customtier?.name ?: ""
            imageRenderer.render(
                view.findViewById<CLMTintableImageView>(R.id.headerCustomerStatusIcon),
                state.customtier!!.sflId
            )
        } else {
            view.findViewById<CLMLabel>(R.id.statusLabel).visibility = View.INVISIBLE
            view.findViewById<CLMLabel>(R.id.statusValue).visibility = View.INVISIBLE
            view.findViewById<RelativeLayout>(R.id.customerDetailsStatusContainer).visibility =
                View.INVISIBLE
        }

        // The next tier views use GONE, so unlike the current tier they take no space when absent.
        if (state.nextTier != null) {
            view.findViewById<CLMLabel>(R.id.nextStatusLabel).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.customerHeaderMoreNextStatus).visibility =
                View.VISIBLE
            view.findViewById<CLMLabel>(R.id.customerHeaderMoreNextStatus).text =
                state.nextTier?.name ?: ""
        } else {
            view.findViewById<CLMLabel>(R.id.nextStatusLabel).visibility = View.GONE
            view.findViewById<CLMLabel>(R.id.customerHeaderMoreNextStatus).visibility = View.GONE
        }
    }

    open fun renderProfileImage(state: HeaderMoreMenuModel?) {
        // Initials take the first character of each name, and a null or empty name adds nothing:
        // "Ana" with a null last name gives "A".
        val initialFirstName = state?.customer?.firstName?.getOrNull(0)?.toString() ?: ""
        val initialLastName = state?.customer?.lastName?.getOrNull(0)?.toString() ?: ""
        val initial = initialFirstName + initialLastName
        // Initials are pushed up front only while the inner image is GONE, so a visible avatar is
        // not covered; the !! assumes profileImageView is in the layout.
        if (view.findViewById<CLMProfileImageView>(R.id.profileImageView)!!
                .findViewById<View>(R.id.profileImageImageView).visibility == View.GONE) {
            view.findViewById<CLMProfileImageView?>(R.id.profileImageView)?.setInitials(initial)
        }
        if (view.findViewById<CLMProfileImageView?>(R.id.profileImageView) != null && state?.customer != null)
            // Loads the avatar from a fixed link path. The first callback shows the initials view
            // and sets the initials again, and the second hides it. The last two arguments pass
            // the customer's sendAvatarAmount and accountId through.
            imageRenderer.renderAvatar(
                view.findViewById<CLMProfileImageView?>(R.id.profileImageView)!!.imageView,
                AvatarLink("b2c/me/avatar"),
                {
                    view.findViewById<CLMProfileImageView?>(R.id.profileImageView)!!.showInitialsView()
                    view.findViewById<CLMProfileImageView?>(R.id.profileImageView)?.setInitials(initial)
                },
                {
                    view.findViewById<CLMProfileImageView?>(R.id.profileImageView)!!.hideInitialsView()
                },
                state.customer.sendAvatarAmount,
                state.customer.accountId
            )
    }

    /**
     * The router field satisfies UsesRouter; build passes only the view, and the renderer resolves
     * its own router from the injector.
     */
    class HeaderMoreMenuComponentRendererBuilder :
        DashboardComponentContract.DashboardComponentRenderer.Builder<HeaderMoreMenuModel>,
        DashboardComponentContract.UsesRouter {
        override lateinit var router: Architecture.Router
        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<HeaderMoreMenuModel> =
            HeaderMoreMenuComponentRenderer(view)
    }
}
