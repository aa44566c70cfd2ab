/*
 * Routes search results to the location details screen, from either an id string or a selected
 * result item.
 */
package com.talronor.clm.mobileapp.location.main

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.location.LocationContract

class LocationSearchComponentRouteHandler(
    val router: Architecture.Router
) : SearchContract.SearchComponentRouteHandler {
    /**
     * A non-numeric id makes toLong throw NumberFormatException before navigation.
     */
    override fun routeTo(id: String) = router.nextScreen(LocationContract.LocationRoute.LocationDetailsRoute(id.toLong()))
    /**
     * Any item that is not a LocationWithPartner fails the cast.
     */
    override fun routeTo(item: Any) = routeTo((item as LocationContract.LocationWithPartner).location.id.toString())
}
