/*
 * Route carrying an optional coupon id that is null by default.
 */
package com.talronor.clm.mobileapp.core

@RouteData
@BaseNavigationRoute
class URI_COUPON_ROUTE(val couponId: String? = null) : UriRoutes()
