/*
 * Captures the same type as DashboardComponentControllerTypeRef1, because both aliases name one
 * type.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class DashboardComponentControllerTypeRef2 : TypeReference<
        CreatedMoreMenuHeaderController>()
