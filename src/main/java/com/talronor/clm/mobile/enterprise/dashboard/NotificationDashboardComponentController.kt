/*
 * Wires the notification dashboard component together. It hands the base controller its model, a
 * renderer builder and the layout resource. It also defines the two states the model emits and the
 * routes the renderer navigates to.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.NotificationComponentState
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentController
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract

class NotificationDashboardComponentController(private val componentModel: NotificationDashboardComponentModel) :
    BaseDashboardComponentController<NotificationComponentState>() {

    override fun getComponentModel(): NotificationDashboardComponentModel {
        return componentModel
    }

    /**
     * The builder's router must be assigned before build is called.
     */
    override fun initBuilder() {
        rendererBuilder = NotificationDashboardComponentRenderer.NotificationComponentRendererBuilder()
    }

    companion object {
        /**
         * The model picks UNFINISHED_BASKET_NOTIFICATION when the basket holds items and
         * REWARD_NOTIFICATION otherwise.
         */
        enum class NotificationComponentState {
            REWARD_NOTIFICATION,
            UNFINISHED_BASKET_NOTIFICATION
        }

        /**
         * Marker routes passed to router.nextScreen by the renderer's click handler.
         */
        object REWARDS_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute
        object BASKET_DASHBOARD_ROUTE : DashboardComponentContract.DashboardRoute
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_notification_dashboard_component
    }


}
