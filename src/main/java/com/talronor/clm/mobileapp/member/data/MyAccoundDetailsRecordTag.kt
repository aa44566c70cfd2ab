/*
 * Defines sixteen constant tags, one for each kind of account-detail record, from choosing a
 * picture through to logging out.
 */
package com.talronor.clm.mobileapp.member.data

enum class MyAccoundDetailsRecordTag {
    CHOOSE_PICTURE,
    ADD_ADDRESS,
    CHANGE_PASSWORD,
    GENDER,
    BIRTHDAY,
    CHANGE_EMAIL,
    PHONE_NUMBER,
    USERNAME,
    FULL_NAME,
    SALUTATION_TYPE,
    DYNAMIC_ATTRIBUTE,
    DYNAMIC_ATTRIBUTE_NONE_EDITABLE,
    REQUEST_IDENTIFIER,
    TERMS_BASE,
    TERMS,
    LOGOUT
}
