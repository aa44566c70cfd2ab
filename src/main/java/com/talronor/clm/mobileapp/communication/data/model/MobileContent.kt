package com.talronor.clm.mobileapp.communication.data.model

/**
 * A named piece of text content (contact details, opening hours, ...) kept by name.
 */
interface MobileContent {
    var name: String
    var value: String
    var description: String
}
