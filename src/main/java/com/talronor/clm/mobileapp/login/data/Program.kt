/*
 * One program a user can log in under, as listed by getPrograms; code defaults to empty.
 */
package com.talronor.clm.mobileapp.login.data

data class Program(
        val id: Long?,
        val code: String = ""
)
