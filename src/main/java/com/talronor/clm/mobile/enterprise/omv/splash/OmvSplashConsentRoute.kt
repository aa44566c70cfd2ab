/*
 * Singleton route object that the splash presenter opens to ask for consent.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

object OmvSplashConsentRoute: OmvSplashScreenRoutes()
