/*
 * Holds a join notice's user name, email and text, each nullable.
 */
package com.talronor.clm.mobileapp.chat.data

data class JoinEvent(
    val userName: String?,
    val userEmail: String?,
    val content: String?
)
