package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider23] is the Kodein type token for [List]<[DashboardComponentContract.DashboardComponentController]>.
 */
class CoreDependencyProvider23 : TypeReference<List<DashboardComponentContract.DashboardComponentController>>()
