/*
 * Singleton route object in the splash route hierarchy, carrying no data of its own.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

object OmvSplashPrivacyRoute: OmvSplashScreenRoutes()
