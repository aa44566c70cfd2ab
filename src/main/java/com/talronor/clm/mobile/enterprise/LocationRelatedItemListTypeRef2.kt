/*
 * Second token capturing List<LocationRelatedItem>, identical to LocationRelatedItemListTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.github.salomonbrys.kodein.TypeReference

class LocationRelatedItemListTypeRef2 : TypeReference<List<LocationRelatedItem>>()
