/*
 * Fixed set of identifiers for settings rows, stored as SettingRecordData.tag to tell rows apart.
 */
package com.talronor.clm.mobileapp.core.data

enum class SettingRecordTag {
    REJECT_OFFER,
    ADD_ADDRESS,
    CHANGE_PASSWORD,
    GENDER,
    BIRTDAY,
    CHANGE_EMAIL,
    PHONE_NUMBER,
    USERNAME,
    FULL_NAME,
    SALUTION_TYPE,
    DYNAMIC_ATTRIBUTE,
    REQUEST_IDENTIFIER,
    LOGOUT

}
