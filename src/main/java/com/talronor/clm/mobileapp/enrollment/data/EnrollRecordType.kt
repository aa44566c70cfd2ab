package com.talronor.clm.mobileapp.enrollment.data

/** The kind of view an enrollment record is shown in, which decides how its value is entered. */
enum class EnrollRecordType {
    LABEL, BUTTON, ACCOUNT_DETAIL_TEXT, ACCOUNT_DETAIL_CAMERA_TEXT, ACCOUNT_DETAIL_NUMBER, ACCOUNT_PASSWORD,
    DATA_PICKER, SWITCH, SPINNER, OMV_SPINNER, RADIO_GROUP, FROM_ATTRIBUTE
}
