package com.talronor.clm.mobile.enterprise

/**
 * Array order is preserved, so EMPTY_SCREEN is always at index 0.
 */
val INIT_SCREENS = arrayOf<EnterpriseScreen>(
    EMPTY_SCREEN,
    WALKTHROUGH_SCREEN,
    SPLASH_SCREEN,
    LOGIN_SCREEN,
    ENROLL_SCREEN,
    RESET_PASSWORD_SCREEN
)
