/*
 * Implements LocationRelatedItem as a mutable data class; end date and small image id may be null.
 */
package com.talronor.clm.mobileapp.location.data.model

import java.util.Date

data class LocationRelatedItemImpl(
    override var code: String,
    override var title: String,
    override var type: String,
    override var endDate: Date?,
    override var smallImageId: String?
) : LocationRelatedItem
