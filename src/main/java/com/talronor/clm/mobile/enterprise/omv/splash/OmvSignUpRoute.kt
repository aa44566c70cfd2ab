/*
 * Singleton route object that the splash presenter opens for sign-up.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

object OmvSignUpRoute: OmvSplashScreenRoutes()
