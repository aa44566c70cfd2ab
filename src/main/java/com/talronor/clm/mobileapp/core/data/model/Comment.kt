/*
 * Read-only contract for a comment; id, author and text are nullable.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Comment {
    val id: String?
    val author: String?
    val text: String?
}
