package com.talronor.clm.mobileapp.core

/**
 * loterry defaults to null, so the route may carry no value.
 */
@RouteData
@BaseNavigationRoute
class URI_LOTTIERIES_ROUTE(val loterry: String? = null) : UriRoutes()
