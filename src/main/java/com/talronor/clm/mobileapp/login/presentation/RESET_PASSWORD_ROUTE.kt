package com.talronor.clm.mobileapp.login.presentation

import java.io.Serializable

/**
 * The route from the login screen to the reset-password screen.
 */
object RESET_PASSWORD_ROUTE : Serializable
