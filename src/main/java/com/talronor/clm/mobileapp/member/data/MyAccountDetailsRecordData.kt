package com.talronor.clm.mobileapp.member.data

/**
 * Every field has a default; only tag is fixed after construction.
 */
data class MyAccountDetailsRecordData(
    val tag: MyAccoundDetailsRecordTag? = null,
    var imageRes: Int? = 0,
    var label: String? = "",
    var code: String? = null,
    var labelAdd: String? = "",
    var value: String? = "",
    var recordType: MyAccountRecordType? = null,
    var isSetOpacity: Boolean = false,
)
