/*
 * Registers the core module's OtpScreen for this app; it is the only screen here built with
 * BackstackOption.WITHOUT.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.otp.OtpScreen

object OTP_SCREEN : OmvEnterpriseScreen(NavigationScreen(OtpScreen.ENTRY, BackstackOption.WITHOUT))
