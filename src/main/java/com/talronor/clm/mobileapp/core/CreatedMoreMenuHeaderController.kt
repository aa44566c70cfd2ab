package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract

/**
 * The created type: the more-menu header controller that
 * DashboardComponentControllerFactory creates, an object without a name of its own.
 */
typealias CreatedMoreMenuHeaderController = DashboardComponentContract.DashboardComponentController
