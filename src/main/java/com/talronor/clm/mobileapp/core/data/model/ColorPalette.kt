/*
 * Read-only contract exposing a palette entry's code, type, typeName and value.
 */
package com.talronor.clm.mobileapp.core.data.model

interface ColorPalette {
    val code: String
    val type: String
    val typeName: String
    val value: String
}
