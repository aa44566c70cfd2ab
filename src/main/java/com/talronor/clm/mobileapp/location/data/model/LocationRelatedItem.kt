package com.talronor.clm.mobileapp.location.data.model

import java.util.Date

/**
 * An offer or coupon shown with a location: its code, title, type, end date and small image.
 */
interface LocationRelatedItem {
    var code: String
    var title: String
    var type: String
    var endDate: Date?
    var smallImageId: String?
}
