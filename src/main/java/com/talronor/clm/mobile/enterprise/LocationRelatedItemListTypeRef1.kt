/*
 * Kodein token for List<LocationRelatedItem>, the same captured type as
 * LocationRelatedItemListTypeRef2.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.github.salomonbrys.kodein.TypeReference

class LocationRelatedItemListTypeRef1 : TypeReference<List<LocationRelatedItem>>() {
}
