/*
 * Singleton route value of the sealed splash route type, for the walkthrough.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

object OmvSplashWalkthroughRoute : OmvSplashScreenRoutes()
