/*
 * Implements the dashboard component model contract with no members of its own.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract

class DefaultDashboardComponentModel : DashboardComponentContract.DashboardComponentModel
