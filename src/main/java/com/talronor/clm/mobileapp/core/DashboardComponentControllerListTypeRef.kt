package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * [DashboardComponentControllerListTypeRef] is the Kodein type token for [List]<[DashboardComponentContract.DashboardComponentController]>.
 */
class DashboardComponentControllerListTypeRef : TypeReference<List<DashboardComponentContract.DashboardComponentController>>()
