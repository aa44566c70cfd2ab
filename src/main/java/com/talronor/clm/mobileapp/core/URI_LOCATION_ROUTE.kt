/*
 * Route carrying an optional numeric location id that is null by default.
 */
package com.talronor.clm.mobileapp.core

@RouteData
@BaseNavigationRoute
class URI_LOCATION_ROUTE(val locationID: Long? = null) : UriRoutes()
