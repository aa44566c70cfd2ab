/*
 * Pairs a device id with its mobile system code, which defaults to "A".
 */
package com.talronor.clm.mobileapp.member.data.model

data class FirebaseToken(
    val mobileSystem: String = "A",
    val mobileId: String?
)
