/*
 * Sealed, Serializable root type for the splash screen's navigation routes.
 */
package com.talronor.clm.mobile.enterprise.omv.splash

import java.io.Serializable

sealed class OmvSplashScreenRoutes : Serializable
