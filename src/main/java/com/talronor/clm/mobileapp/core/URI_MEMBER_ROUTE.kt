/*
 * Route with no data, unlike the other UriRoutes subclasses shown.
 */
package com.talronor.clm.mobileapp.core

@RouteData
@BaseNavigationRoute
class URI_MEMBER_ROUTE : UriRoutes()
