/*
 * Route carrying an optional offer id string that is null by default.
 */
package com.talronor.clm.mobileapp.core

@RouteData
@BaseNavigationRoute
class URI_OFFER_ROUTE(val offerId: String? = null) : UriRoutes()
