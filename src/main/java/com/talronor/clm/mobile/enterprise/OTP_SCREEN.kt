/*
 * Opens OtpScreen.ENTRY with BackstackOption.WITHOUT, the same option FILTER_SCREEN uses;
 * menuVisible keeps the EnterpriseScreen default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.otp.OtpScreen

object OTP_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OtpScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT
    )
)
