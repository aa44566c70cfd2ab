package com.talronor.clm.mobileapp.core.data.model

/**
 * When the data named by code was last fetched, in epoch milliseconds.
 */
interface LastUpdate {
    var code: String
    var date: Long
}
