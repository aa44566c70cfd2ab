package com.talronor.clm.mobileapp.core.data.model.error

/**
 * Domain model for Violation. Info about errors message on backend side.
 */
data class Violation(
    val column: Int,
    val error: String,
    val line: Int,
    val message: String,
    val path: String
)
