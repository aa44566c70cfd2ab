/*
 * Wraps ChangePasswordScreen.ENTRY from the member changepassword package in a singleton
 * EnterpriseScreen with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.member.presentation.changepassword.ChangePasswordScreen

/**
 * Opens with TransistionOption.DIALOG, the same pairing of WITH and DIALOG that
 * EDIT_CUSTOMER_SCREEN uses.
 */
object CHANGE_PASSWORD : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = ChangePasswordScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DIALOG
    )
)
