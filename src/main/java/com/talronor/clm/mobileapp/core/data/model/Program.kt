/*
 * A program identified by id, code and name, with two companion name constants.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Program {
    val id: Long
    val code : String
    val name : String

    companion object {
        val SELECTED_PROGRAM = "SELECTED_PROGRAM"
        const val PROGRAM_HEADER = "X-CLM-Program-Id"
    }
}
