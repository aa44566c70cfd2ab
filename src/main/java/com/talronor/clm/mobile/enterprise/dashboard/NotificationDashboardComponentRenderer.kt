/*
 * Shows the notification card for one of two states and navigates when it is tapped. render stores
 * the state, then fills the title and description labels with the strings for that state. The
 * click listener, attached at construction, reads the stored state to choose the route. A nested
 * builder creates the renderer from an inflated view and the router it was given.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import android.view.View
import android.widget.LinearLayout
import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.BASKET_DASHBOARD_ROUTE
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.NotificationComponentState
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.NotificationComponentState.REWARD_NOTIFICATION
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.NotificationComponentState.UNFINISHED_BASKET_NOTIFICATION
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.REWARDS_DASHBOARD_ROUTE
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class NotificationDashboardComponentRenderer(
    val view: View,
    val router: Architecture.Router
) :
    DashboardComponentContract.DashboardComponentRenderer<NotificationComponentState>,
    View.OnClickListener {

    /**
     * Null until the first render call, so any click before then does nothing.
     */
    private var state: NotificationComponentState? = null

    init {
        // The view must contain dashboardNotificationMainLayout, or construction fails when the
        // listener is set on the missing view.
        view.findViewById<LinearLayout>(R.id.dashboardNotificationMainLayout).setOnClickListener(this)
    }

    override fun render(state: NotificationComponentState) {
        // The state is stored before drawing so that onClick always follows what the labels
        // currently show.
        this.state = state
        when (state) {
            REWARD_NOTIFICATION -> renderRewardNotificationState()
            UNFINISHED_BASKET_NOTIFICATION -> renderUnfinishedRedemptionNotificationState()
        }
    }

    override fun onClick(v: View?) {
        when (state) {
            REWARD_NOTIFICATION -> router.nextScreen(REWARDS_DASHBOARD_ROUTE)
            UNFINISHED_BASKET_NOTIFICATION -> router.nextScreen(BASKET_DASHBOARD_ROUTE)
            // No state has been rendered yet, so the tap is ignored.
            null -> Unit
        }
    }

    /**
     * The labels are looked up again on every render rather than cached.
     */
    private fun renderRewardNotificationState() {
        view.findViewById<CLMLabel>(R.id.dashboardNotificationItemTitle)
            .setText(R.string.labels_enterprise_dashboard_notification_checkRewardsTitle)
        view.findViewById<CLMLabel>(R.id.dashboardNotificationItemDescription)
            .setText(R.string.labels_enterprise_dashboard_notification_checkRewardsDescription)
    }

    private fun renderUnfinishedRedemptionNotificationState() {
        view.findViewById<CLMLabel>(R.id.dashboardNotificationItemTitle)
            .setText(R.string.labels_enterprise_dashboard_notification_unfinishedRedemptionTitle)
        view.findViewById<CLMLabel>(R.id.dashboardNotificationItemDescription)
            .setText(R.string.labels_enterprise_dashboard_notification_unfinishedRedemptionDescription)
    }

    class NotificationComponentRendererBuilder :
        DashboardComponentContract.DashboardComponentRenderer.Builder<NotificationComponentState>,
        DashboardComponentContract.UsesRouter {
        /**
         * Must be assigned before build; reading an unassigned lateinit throws
         * UninitializedPropertyAccessException.
         */
        override lateinit var router: Architecture.Router

        override fun build(view: View): DashboardComponentContract.DashboardComponentRenderer<NotificationComponentState> {
            val router: Architecture.Router = router ?: throw DashboardComponentContract.DashboardRendererInitializationException
            return NotificationDashboardComponentRenderer(view, router)
        }

    }
}
