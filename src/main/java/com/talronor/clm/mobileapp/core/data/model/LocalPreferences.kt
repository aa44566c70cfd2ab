package com.talronor.clm.mobileapp.core.data.model

/**
 * A locally stored value, looked up by its code.
 */
interface LocalPreferences {
    var code: String
    var value: String
}
