/*
 * Route that must carry a token string and has no default.
 */
package com.talronor.clm.mobileapp.core

@RouteData
@BaseNavigationRoute
class URI_FORGOT_PASSWORD_ROUTE(val token: String) : UriRoutes()
