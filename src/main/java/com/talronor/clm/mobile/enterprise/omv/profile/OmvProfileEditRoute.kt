/*
 * Singleton route that the profile presenter sends from the personal details button.
 */
package com.talronor.clm.mobile.enterprise.omv.profile

object OmvProfileEditRoute : OmvProfileRoutes()
