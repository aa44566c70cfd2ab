/*
 * Kodein type token for a single DashboardComponentContract.DashboardComponentController, distinct
 * from the list tokens by its type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.github.salomonbrys.kodein.TypeReference

class DashboardComponentControllerTypeRef : TypeReference<DashboardComponentContract.DashboardComponentController>()
