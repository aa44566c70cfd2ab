package com.talronor.clm.mobileapp.core.data.model

/**
 * The dictionaries and parameters fetched together in one synchronization.
 */
interface Synchronization {
    val dictionaries: List<Dictionary>
    val parameters: List<Parameter>
}
