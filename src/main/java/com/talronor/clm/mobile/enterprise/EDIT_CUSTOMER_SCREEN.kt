/*
 * Wraps EditCustomerScreen.ENTRY in a singleton EnterpriseScreen that uses BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerScreen

/**
 * Uses TransistionOption.DIALOG, the same as CHANGE_PASSWORD. Like every other object here except
 * DASHBOARD_SCREEN, it does not pass menuVisible.
 */
object EDIT_CUSTOMER_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = EditCustomerScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DIALOG
    )
)
