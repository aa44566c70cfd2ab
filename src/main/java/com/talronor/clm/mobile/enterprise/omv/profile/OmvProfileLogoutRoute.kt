/*
 * Singleton route the presenter sends instead of rendering when the view state is logouted.
 */
package com.talronor.clm.mobile.enterprise.omv.profile

object OmvProfileLogoutRoute : OmvProfileRoutes()
