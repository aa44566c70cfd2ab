/*
 * Describes a file attached to a message by id, content type and size, with the size held as a
 * string.
 */
package com.talronor.clm.mobileapp.chat.data

interface ChatMessageFile {
    val fileId: String
    val contentType: String
    val size: String
}
