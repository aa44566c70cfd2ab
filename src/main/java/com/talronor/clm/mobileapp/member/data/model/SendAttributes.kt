package com.talronor.clm.mobileapp.member.data.model

/**
 * Each attribute is a code paired with its value, both as strings, either may be absent.
 */
data class SendAttributes(val code: String?, val value: String?)
