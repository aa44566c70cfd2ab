/*
 * Describes one record of account details: display texts, an optional tag and record type, and
 * whether it may be edited.
 */
package com.talronor.clm.mobileapp.member.data

data class MyAccountDetailsRecordData(
    val tag: MyAccoundDetailsRecordTag? = null,
    var imageResource: Int? = 0,
    var label: String? = "",
    var code: String? = null,
    var labelAdd: String? = "",
    var value: String? = "",
    var type: MyAccountRecordType? = null,
    var isEditable: Boolean = false,
)
