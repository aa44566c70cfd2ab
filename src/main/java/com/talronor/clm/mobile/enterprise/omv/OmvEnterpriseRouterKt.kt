/*
 * Collects the startup, sign-up, login and account-recovery screens into one fixed array and the
 * main menu screens into another, each a plain array of OmvEnterpriseScreen objects.
 */
package com.talronor.clm.mobile.enterprise.omv

val INIT_SCREENS: Array<OmvEnterpriseScreen> = arrayOf(
    EMPTY_SCREEN, SPLASH_SCREEN, SIGN_UP, LOGIN_SCREEN, ENROLL_SCREEN, REFRESH_LOGIN_SCREEN, RESET_PASSWORD_SCREEN, RESEND_VERIFICATION_SCREEN
)

val MENU_SCREENS: Array<OmvEnterpriseScreen> = arrayOf(
    HOME_SCREEN_WITHOUT_TIERS, HOME_SCREEN_WITH_TIERS, LOCATION_SCREEN, LOCATION_HUAWEI_SCREEN, COUPON_SCREEN_FROM_MENU, WALLET, MORE_MENU_SCREEN
)
