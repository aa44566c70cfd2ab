/*
 * Holds customer data to send, with every field optional and null by default; mobileId and
 * mobileSystem are vars, so they can be set after the object is built.
 */
package com.talronor.clm.mobileapp.member.data.model

data class SendCustomer(
    val address: SendAddress? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: String? = null,
    val birthDate: String? = null,
    val login: String? = null,
    val mainIdentifier: String? = null,
    val permissions: SendPermissions? = null,
    val preferredChannel: String? = null,
    val title: String? = null,
    val attributes: List<SendAttributes>? = null,
    var mobileId: String? = null,
    var mobileSystem: String? = null
)
