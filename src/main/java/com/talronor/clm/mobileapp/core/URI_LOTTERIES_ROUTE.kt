package com.talronor.clm.mobileapp.core

/**
 * lottery defaults to null, so the route may carry no value.
 */
@RouteData
@BaseNavigationRoute
class URI_LOTTERIES_ROUTE(val lottery: String? = null) : UriRoutes()
