/*
 * Kodein token for List<DashboardComponentContract.DashboardComponentController>, keeping the
 * list's element type at runtime through subclassing.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.github.salomonbrys.kodein.TypeReference

class DashboardComponentControllerListTypeRef1 : TypeReference<List<DashboardComponentContract.DashboardComponentController>>()
